/*
 * Maps a REST section that holds items of mixed kinds; an id, at least one convertible item and a
 * title are all required.
 */
package app.section.mapper

import app.mapping.toContentSectionItem
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMultipleTypeItems

internal object MultipleTypeItemsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Null entries and entries that toContentSectionItem cannot convert are dropped; if none
        // remain the section is discarded, so three entries that all fail give null.
        val items = restModel.items?.mapNotNull { it?.toContentSectionItem() }?.takeIf { it.isNotEmpty() } ?: return null
        val text = restModel.title?.toProgressiveText() ?: return null
        return ContentSectionMultipleTypeItems(id, items, text)
    }
}
