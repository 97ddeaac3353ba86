/*
 * Maps a REST section to ContentSectionCards holding category cards; an id and at least one card
 * are required, the title is optional.
 */
package app.section.mapper

import app.mapping.toCategoryCard
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCards

object CardsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Each item is converted with the section's own layout, so all cards share it; null or
        // unconvertible items are skipped and an empty result returns null.
        val categoryCards = restModel.items
            ?.mapNotNull { item ->
                item?.toCategoryCard(restModel.getContentSectionLayout())
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        return ContentSectionCards(
            id = restModel.id ?: return null,
            items = categoryCards,
            layout = restModel.getContentSectionLayout(),
            title = restModel.title?.toProgressiveText()
        )
    }
}
