/*
 * Maps a REST section item to an EntryPoint; a missing title, icon or action returns null, while
 * the subtitle and badge are optional.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.EntryPoint

fun RestContentSectionItem.toEntryPoint(): EntryPoint? = EntryPoint(
    title = attributes?.title?.toProgressiveText() ?: return null,
    icon = attributes?.icon?.toThemedUrlImage() ?: return null,
    subtitle = attributes?.subtitleText?.toProgressiveText(),
    badge = attributes?.badge?.toThemedBadge(),
    action = action?.toAction() ?: return null
)
