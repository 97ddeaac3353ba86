/*
 * Converts a REST content section into a video section whose playable video is built from the
 * section's own fields. The id, title and video URL are required, and the id must also be
 * non-blank. Items, tracking, sharing, views, creator and images are optional and stay null or
 * empty when absent.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.media.ActionEffect as VideoFormat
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

internal object VideoSectionMapper : ContentSectionMapper {
    @Suppress("CyclomaticComplexMethod")
    override fun map(restModel: RestContentSection): ContentSection? {
        // This null check only covers a missing id. A present but blank id is rejected later,
        // while the video is being built.
        val id = restModel.id ?: return null

        // Items always use the list video layout instead of the section's layout, and null or
        // unconvertible entries are dropped. A missing video URL makes the let yield null, which
        // rejects the whole section through the trailing return.
        return ContentSectionVideo(
            id = id,
            action = restModel.action?.toAction(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            title = restModel.title?.toProgressiveText() ?: return null,
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            items = restModel.items.orEmpty()
                .mapNotNull { it?.toContentSectionItemSku(ContentSectionLayout.LIST_VIDEO) },
            commentable = restModel.commentable?.toSocialCommentable(),
            video = restModel.videoUrl?.let {
                // Because let is inline, this return leaves map itself, so a blank id discards the
                // whole section. The section id also serves as the video id, the video is always
                // marked as not outdated, and its source is always HLS.
                Video(
                    videoId = restModel.id.orNullIfBlank() ?: return null,
                    videoUrl = WebUrl.parseOrNull(it),
                    videoIsOutdated = false,
                    resourceId = restModel.resourceId,
                    videoTitle = restModel.title?.text.orNullIfBlank(),
                    videoThumbnailUrl = if (restModel.imageUrl.isNotBlank()) {
                        // A thumbnail is built only for a non-blank image URL. It shares the image
                        // ratio with the video ratio, so both describe the same aspect.
                        UrlImage(
                            url = restModel.imageUrl,
                            ratio = Ratio(restModel.imageRatio),
                        )
                    } else {
                        // A blank image URL leaves the video without a thumbnail but does not
                        // reject the section.
                        null
                    },
                    videoRatio = Ratio(restModel.imageRatio),
                    videoSource = VideoFormat.HLS,
                )
            } ?: return null,
            shareUrl = WebUrl.parseOrNull(restModel.shareUrl),
            views = restModel.views.orNullIfBlank(),
            favoriteSection = restModel.favorite?.toFavoriteSection(),
            creator = restModel.creator?.toUser(),
            imageUrl = UrlImage.create(restModel.imageUrl, Ratio(restModel.imageRatio)),
            iconUrl = UrlImage.create(restModel.iconUrl),
        )
    }
}
