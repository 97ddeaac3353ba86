/*
 * Maps a REST section item to an ItemsPreviewCard; every field is required, so a missing action,
 * preview, title or subtitle returns null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ItemsPreviewCard

fun RestContentSectionItem.toItemsPreviewCard(): ItemsPreviewCard? = ItemsPreviewCard(
    action = action?.toAction() ?: return null,
    itemsPreview = attributes?.itemsPreview?.toItemsPreview() ?: return null,
    title = attributes?.title?.toProgressiveText() ?: return null,
    subtitle = attributes?.subtitleText?.toProgressiveText() ?: return null
)
