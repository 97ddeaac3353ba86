/*
 * Builds a full-cards section from a REST section, returning null when the id is missing or no
 * item converts to a category full card.
 */
package app.section.mapper

import app.mapping.toCategoryFullCard
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionFullCards

object FullCardsSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Null entries and failed conversions are dropped; an empty result, like an absent list,
        // rejects the whole section.
        val items = restModel.items?.mapNotNull { it?.toCategoryFullCard() }?.takeIf { it.isNotEmpty() }
            ?: return null
        return ContentSectionFullCards(
            id = id,
            items = items,
        )
    }
}
