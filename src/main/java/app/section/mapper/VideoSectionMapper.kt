package app.section.mapper

import app.domain.util.orNullIfBlank
import app.media.VideoFormat
import app.mapping.toContentSectionItemSku
import app.ui.style.ContentSectionLayout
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
import vallarel.sdk.domain.entities.section.ContentSectionVideo

/**
 * Needs an id, a title and a playable video; any of them missing drops the section.
 */
internal object VideoSectionMapper : ContentSectionMapper {
    @Suppress("CyclomaticComplexMethod")
    override fun map(restModel: RestContentSection): ContentSection? {
        // The same id is reused as the video id below, where a blank value also drops the section.
        val id = restModel.id ?: return null

        // The `?: return null` inside the constructor arguments leaves the whole map call, not
        // just that argument.
        return ContentSectionVideo(
            id = id,
            action = restModel.action?.toAction(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            title = restModel.titleText?.toProgressiveText() ?: return null,
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            items = restModel.items.orEmpty()
                .mapNotNull { it?.toContentSectionItemSku(ContentSectionLayout.LIST_VIDEO) },
            commentable = restModel.commentable?.toSocialCommentable(),
            url = WebUrl.parseOrNull(restModel.webUrl),
            video = restModel.videoUrl?.let {
                // Built only when a video URL exists; without one the section is dropped by the
                // elvis after the let.
                Video(
                    id = orNullIfBlank(restModel.id) ?: return null,
                    url = WebUrl.parseOrNull(it),
                    autoplay = false,
                    hlsId = restModel.videoExtra,
                    subtitle = orNullIfBlank(restModel.titleText?.text),
                    image = if (restModel.imageUrl.isNotBlank()) {
                        // A blank image URL gives a video with no preview image instead of an
                        // image with an empty URL.
                        UrlImage(
                            url = restModel.imageUrl,
                            ratio = Ratio(restModel.ratio),
                        )
                    } else {
                        null
                    },
                    ratio = Ratio(restModel.ratio),
                    format = VideoFormat.HLS,
                )
            } ?: return null,
            shareUrl = restModel.shareUrl?.let { orNullIfBlank(it) },
            favoriteSection = restModel.favoriteSection?.toFavoriteSection(),
            user = restModel.user?.toUser(),
            iconImage = UrlImage.create(restModel.imageUrl, Ratio(restModel.ratio)),
            backgroundImage = UrlImage.create(restModel.backgroundImageUrl),
        )
    }
}
