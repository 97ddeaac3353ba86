/*
 * Maps a REST content section to a ContentSectionReviewPreview. The section wraps a ReviewPreview
 * built from the rating and an optional pill, and it also carries optional padding.
 */
package contentsection.mappers

import app.section.mapper.ContentSectionMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReviewPreview
import vallarel.sdk.domain.entities.section.item.ReviewPreview

internal object ReviewPreviewSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // The rating is required: without it, or with no id, the mapper returns null. A missing
        // pill or padding only leaves that field null.
        val rating = restModel.rating?.toRating() ?: return null
        val pill = restModel.pill?.toPill()
        val reviewPreview = ReviewPreview(rating = rating, pill = pill)
        val paddingConfig = restModel.padding?.toPaddingConfig()

        return ContentSectionReviewPreview(
            id = id,
            reviewPreview = reviewPreview,
            padding = paddingConfig,
        )
    }
}
