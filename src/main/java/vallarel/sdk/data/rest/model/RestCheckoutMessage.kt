/*
 * Holds a checkout message's text and its light and dark text colours as read from JSON, and turns
 * them into a domain CheckoutMessage with a ThemedHexColor.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.CheckoutMessage
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ThemedHexColor
import app.domain.util.orNullIfBlank

@JsonObject
class RestCheckoutMessage(
    @JsonField(name = ["text"])
    var text: String? = null,

    @JsonField(name = ["text_color"])
    var textColor: String? = null,

    @JsonField(name = ["text_color_dark"])
    var textColorDark: String? = null
) : RootObject() {

    /**
     * All three fields are required: null comes back when orNullIfBlank gives null for text or
     * HexColor.parse rejects either colour, so a missing dark colour drops the whole message.
     */
    fun toCheckoutMessage(): CheckoutMessage? {
        val text = text.orNullIfBlank() ?: return null
        val textColor = HexColor.parse(textColor) ?: return null
        val textColorDark = HexColor.parse(textColorDark) ?: return null
        return CheckoutMessage(
            text = text.value,
            textColor = ThemedHexColor(textColor, textColorDark)
        )
    }
}
