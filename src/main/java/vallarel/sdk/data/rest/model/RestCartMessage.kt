/*
 * Holds the cart message fields as read from JSON and converts them to the domain CartMessage,
 * which needs both texts and a background color; without either, the conversion returns null
 * instead of a partial message.
 */
package vallarel.sdk.data.rest.model

import mapping.mapOrNull
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartMessage
import vallarel.sdk.domain.entities.cart.CartMessageGraphic

@JsonObject
class RestCartMessage(
        @JsonField(name = ["texts"])
        var texts: List<RestText>? = null,
        @JsonField(name = ["background_color"])
        var backgroundColor: RestColor? = null,
        @JsonField(name = ["icon"])
        var icon: RestIcon? = null,
        @JsonField(name = ["image"])
        var image: RestIcon? = null
) {
    fun toCartMessage(): CartMessage? {
        // texts becomes progressive texts through mapOrNull, and when that result or the
        // background color comes back null, the whole chain yields null.
        return texts?.mapOrNull { it?.toProgressiveText() }
                ?.let { texts ->
                    backgroundColor?.toThemedHexColor()
                            ?.let { backgroundColor ->
                                val imageUrlImage = image?.toThemedUrlImage()
                                val iconUrlImage = icon?.toThemedUrlImage()

                                CartMessage(
                                        texts = texts,
                                        backgroundColor = backgroundColor,
                                        graphic = when {
                                            // Checked before the icon, so a message with both an
                                            // image and an icon gets an Image graphic, and one
                                            // with neither gets a null graphic.
                                            imageUrlImage != null -> CartMessageGraphic.Image(imageUrlImage)
                                            iconUrlImage != null -> CartMessageGraphic.Icon(iconUrlImage)
                                            else -> null
                                        }
                                )
                            }
                }
    }
}
