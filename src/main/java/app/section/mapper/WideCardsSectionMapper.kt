/*
 * Maps a REST section to a wide cards section; an id and at least one converted card are required,
 * groupId passes through unchanged, and the sticky type comes from getStickyType on the REST
 * model.
 */
package app.section.mapper

import app.mapping.toWideCard
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWideCards

internal object WideCardsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // An items list whose entries are all null or all fail toWideCard makes map return null.
        return ContentSectionWideCards(
            id = restModel.id ?: return null,
            groupId = restModel.groupId,
            items = restModel.items?.mapNotNull { it?.toWideCard() }?.takeIf { it.isNotEmpty() } ?: return null,
            type = restModel.getStickyType(),
        )
    }
}
