/*
 * Holds the loyalty banner data parsed from JSON and turns it into the domain LoyaltyOrderBanner,
 * refusing to build one when the text or image is missing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.marketplace.LoyaltyOrderBanner
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.orNullIfBlank

@JsonObject
class RestOrderLoyaltySection {

    @JsonField(name = ["text"])
    var text: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null


    /**
     * Text and a usable image are required, so a null from either step returns null; a missing
     * action only leaves the banner without one.
     */
    fun toLoyaltyOrderBanner(): LoyaltyOrderBanner? {
        val text = text.orNullIfBlank() ?: return null
        val image = UrlImage.factory.create(imageUrl) ?: return null

        return LoyaltyOrderBanner(text, image, action?.toAction())
    }
}
