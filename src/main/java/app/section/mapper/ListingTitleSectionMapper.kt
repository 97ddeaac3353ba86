/*
 * Maps a REST section to a ContentSectionListingTitle whose title is mandatory and whose header
 * actions are optional.
 */
package app.section.mapper

import app.mapping.HeaderActionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle

object ListingTitleSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // The title is checked before the id, and either one missing returns null.
        val positiveDrawable = restModel.title?.toProgressiveText() ?: return null

        // A missing items list and one where no item becomes a header action both end as an empty
        // list, so actions never block the section.
        return ContentSectionListingTitle(
            id = restModel.id ?: return null,
            title = positiveDrawable,
            items = restModel.items
                ?.mapNotNull { it?.let { item -> HeaderActionMapper.toHeaderAction(item) } }
                ?.takeIf { it.isNotEmpty() }
                ?: emptyList()
        )
    }
}
