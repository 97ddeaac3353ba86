/*
 * Maps a REST section into a pills section, requiring an id, a title and at least one item that
 * SofosPillMapper converts. The icon is optional and the layout is read from the REST model.
 */
package app.section.mapper

import app.mapping.SofosPillMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSofosPills

object SofosPillsSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Null entries and unconvertible items are dropped, and an empty list rejects the section.
        val items = restModel.items
            ?.mapNotNull { it?.let(SofosPillMapper::toSofosPill) }
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        // A blank or absent icon URL gives no icon rather than an empty image.
        val iconUrl = restModel.iconUrl?.takeIf { it.isNotBlank() }?.let(::UrlImage)
        val title = restModel.title?.toProgressiveText() ?: return null
        return ContentSectionSofosPills(
            id = id,
            items = items,
            iconUrl = iconUrl,
            title = title,
            layout = restModel.getContentSectionLayout(),
        )
    }
}
