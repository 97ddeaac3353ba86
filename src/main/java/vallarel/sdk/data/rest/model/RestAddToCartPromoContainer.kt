/*
 * Holds the add-to-cart promo block as LoganSquare reads it, with colors and icon each in a light
 * and a dark variant. It turns the block into the domain AddToCartPromoContainer only when every
 * part is present and converts.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.AddToCartPromoContainer

@JsonObject
class RestAddToCartPromoContainer : RootObject() {

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null

    @JsonField(name = ["text_color"])
    var textColor: String? = null

    @JsonField(name = ["text_color_dark"])
    var textColorDark: String? = null

    @JsonField(name = ["text"])
    var text: String? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["icon_url_dark"])
    var iconUrlDark: String? = null

    @JsonField(name = ["explanation"])
    var explanation: RestExplanation? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null

    fun toAddToCartPromoContainer(): AddToCartPromoContainer? {
        // Each step returns null from the whole function on failure. A null from either
        // BlockColors.create call or either UrlImage.create call gives no container. The same
        // happens when orNullIfBlank turns the text to null, or when the explanation is missing or
        // its conversion fails.
        val colors =
            BlockColors.create(textColor, backgroundColor) ?: return null
        val colorsDark =
            BlockColors.create(textColorDark, backgroundColorDark) ?: return null

        val themedBlockColors = ThemedBlockColors(
            light = colors,
            dark = colorsDark
        )

        // Both icons are required, so a null from the dark one drops the container even when the
        // light one converts.
        val iconUrlImage = UrlImage.create(url = iconUrl) ?: return null
        val iconUrlDarkImage = UrlImage.create(url = iconUrlDark) ?: return null

        val themedIconUrl = ThemedUrlImage(
            light = iconUrlImage,
            dark = iconUrlDarkImage
        )

        return AddToCartPromoContainer(
            colors = themedBlockColors,
            iconUrl = themedIconUrl,
            text = text?.orNullIfBlank() ?: return null,
            explanation = explanation?.toExplanation() ?: return null
        )
    }

}
