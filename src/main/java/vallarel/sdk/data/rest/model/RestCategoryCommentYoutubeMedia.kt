package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToMediaBrowser

/**
 * A YouTube video linked in a comment; its action carries the video and opens the media browser.
 */
@JsonObject
class RestCategoryCommentYoutubeMedia(@JsonField(name = ["action"]) var action: RestAction? = null) {

    /** Null without the video's thumbnail or without a media browser action. */
    fun toListingCommentMedia(): ListingCommentMedia? {
        val image = UrlImage.create(action?.extras?.video?.youtubeThumbnailUrl) ?: return null
        val browser = action?.toAction() as? GoToMediaBrowser ?: return null
        return ListingCommentMedia(image, browser)
    }
}
