/*
 * Builds a ContentSectionReviewCards from a REST section, with id, cards, show-more button and
 * background color all required and padding optional.
 */
package app.section.mapper

import app.mapping.toReviewCard
import app.section.items.createContentSectionItems
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReviewCards

object ReviewCardsSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Each item goes through toReviewCard inside createContentSectionItems; a null result from
        // that helper drops the section.
        val reviewCards = restModel.createContentSectionItems(
            RestContentSectionItem::toReviewCard
        ) ?: return null
        // Show-more and background color are both mandatory, so a section missing either returns
        // null even when cards were mapped.
        val showMore = restModel.showMoreButton?.toEntity() ?: return null
        val backgroundColor = restModel.backgroundColor?.toThemedHexColor() ?: return null

        return ContentSectionReviewCards(
            id = id,
            items = reviewCards,
            backgroundColor = backgroundColor,
            showMore = showMore,
            padding = restModel.padding?.toPaddingConfig()
        )
    }
}
