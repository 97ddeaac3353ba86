/*
 * Turns a REST section into a quick-filters section. It needs an id and at least one item that
 * converts to a quick filter, and otherwise returns null.
 */
package app.section.mapper

import app.mapping.toQuickFilter
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionQuickFilters

internal object ContentSectionQuickFiltersMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null

        // Null entries and items that toQuickFilter does not convert are skipped, and an empty
        // list becomes null.
        val filters = restModel.items
            ?.mapNotNull { quickFilter ->
                quickFilter?.toQuickFilter()
            }?.takeIf { it.isNotEmpty() }
        if (filters == null) return null

        // type comes from getStickyType on the REST model. The button is optional and is mapped
        // only when present.
        return ContentSectionQuickFilters(
            id = id,
            items = filters,
            type = restModel.getStickyType(),
            groupId = restModel.groupId,
            button = restModel.button?.toThemedButton())
    }

}
