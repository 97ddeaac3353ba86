/*
 * Maps a REST section to an order preview and drops null items and items whose conversion fails.
 * It returns a section only when there is an id and at least one item survives; an empty result
 * counts as missing.
 */
package app.section.mapper

import app.mapping.toSectionOrderPreviewItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPreview

internal object OrderPreviewSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        val items = restModel.items?.mapNotNull {
            it?.toSectionOrderPreviewItem()
        }.takeUnless { it.isNullOrEmpty() } ?: return null

        return ContentSectionOrderPreview(
            id = id,
            items = items,
        )
    }
}
