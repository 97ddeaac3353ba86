/*
 * Converts a REST content section into a media section. Only the id is required. Every other field
 * is converted on its own and left null when its source is absent or unusable, so a sparse payload
 * still produces a section.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toContentSectionItemSku
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toFavoriteSection
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMedia

internal object MediaSectionMapper : ContentSectionMapper {
    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    override fun map(restModel: RestContentSection): ContentSection? {
        // The id is the only field whose absence rejects the section; every later field tolerates
        // missing data.
        val id = restModel.id ?: return null

        // Items use the section's own layout. A null list is treated as empty, and null entries or
        // entries that fail conversion are dropped, so items may be empty but never null. A blank
        // YouTube id yields no video. The route title is taken from the action's title, with a
        // blank title becoming null. The main image carries the section's image ratio, while the
        // icon image is created without a ratio.
        return ContentSectionMedia(
            id = id,
            action = restModel.action?.toAction(),
            shareUrl = WebUrl.parseOrNull(restModel.shareUrl),
            favoriteSection = restModel.favorite?.toFavoriteSection(),
            imageUrl = UrlImage.create(
                url = restModel.imageUrl,
                ratio = Ratio(restModel.imageRatio),
            ),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            items = restModel.items.orEmpty().mapNotNull { it?.toContentSectionItemSku(restModel.getContentSectionLayout()) },
            youTubeVideo = restModel.youTubeId.orNullIfBlank()?.let { Video(it) },
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            commentable = restModel.commentable?.toSocialCommentable(),
            displayAttribute = restModel.displayAttributes?.toDisplayAttribute(),
            advertisingBadge = restModel.badge?.toThemedBadge(),
            label = restModel.label?.toProgressiveText(),
            ctaStyle = restModel.getCtaStyleType(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            creator = restModel.creator?.toUser(),
            routeTitle = restModel.action?.title.orNullIfBlank(),
            tooltip = restModel.tooltip?.toTooltipData(),
            iconUrl = UrlImage.create(restModel.iconUrl),
        )
    }
}
