/*
 * Holds a category comment preview from the REST API and turns it into a domain
 * ListingCommentPreview only when it has everything the preview needs.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.isNonBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestCategoryCommentPreview(
    @JsonField
    internal var attributes: RestCategoryCommentPreviewAttributes? = null,

    @JsonField
    internal var action: RestAction? = null
) : RootObject() {

    /**
     * Returns null when the name, a non-blank image URL or a convertible action is missing. An
     * absent subtitle becomes empty text.
     */
    internal fun toListingCommentPreview(): ListingCommentPreview? = run {
        val actualTitle = attributes?.name ?: return null
        // Reaching the constructor requires a non-blank image URL, which is what the !! on
        // imageUrl below relies on.
        if (!attributes?.imageUrl.isNonBlank()) return null

        ListingCommentPreview(
            percentage = actualTitle,
            text = attributes?.subtitle ?: "",
            image = UrlImage(attributes?.imageUrl!!),
            action = action?.toAction() ?: return null
        )
    }
}
