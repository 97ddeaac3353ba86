/*
 * Converts a REST section into a stacked-columns section holding only an id and items, with each
 * item passed through StackedColumnMapper by way of mapItems.
 */
package app.section.mapper

import app.mapping.StackedColumnMapper
import mapping.mapItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionStackedColumns

object StackedColumnsSectionMapper : ContentSectionMapper {
    /**
     * A null item gives null without calling StackedColumnMapper.
     */
    private fun toStackedColumn(item: RestContentSectionItem?) =
        item?.let { StackedColumnMapper.toStackedColumn(it) }

    override fun map(restModel: RestContentSection): ContentSectionStackedColumns? {
        val id = restModel.id
            ?: return null
        // An absent items list, or a null result from mapItems, rejects the section.
        val items = restModel.items
            ?.mapItems { this.toStackedColumn(it) }
            ?: return null

        return ContentSectionStackedColumns(
            id = id,
            items = items,
        )
    }
}
