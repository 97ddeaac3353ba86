/*
 * Turns a REST content section into a category USP section, returning null when the id or the item
 * list is absent; the background color and title are optional and stay null when missing.
 */
package app.section.mapper

import app.mapping.toCategoryUSPItem
import mapping.mapList
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCategoryUsp
import vallarel.sdk.domain.entities.section.item.CategoryUSPItem

internal object CategoryUspSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        // Only a missing items list aborts here; how null or unconvertible entries are treated is
        // left to mapList, which gets a converter that accepts null entries.
        val uspItems = restModel.items?.mapList { it.toCategoryUspItem() } ?: return null

        return ContentSectionCategoryUsp(
            id = id,
            items = uspItems,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            title = restModel.title?.toProgressiveText(),
        )
    }

    /**
     * The receiver is nullable so that a null list entry maps to null instead of reaching
     * toCategoryUSPItem.
     */
    private fun RestContentSectionItem?.toCategoryUspItem(): CategoryUSPItem? {
        return this?.toCategoryUSPItem()
    }
}
