/*
 * Maps a REST section to ContentSectionTopSpecs, which needs an id, a spec list and a show-more
 * button.
 */
package app.section.mapper

import mapping.mapOrNull as mapAllOrNull
import app.mapping.toTopSpec
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTopSpecs

object TopSpecsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Items go through the imported mapOrNull helper instead of mapNotNull; a null from it or
        // a missing show-more button returns null.
        return ContentSectionTopSpecs(
            id = id,
            items = restModel.items
                ?.mapAllOrNull { it?.toTopSpec() }
                ?: return null,
            showMore = restModel.showMoreButton?.toEntity() ?: return null,
        )
    }
}
