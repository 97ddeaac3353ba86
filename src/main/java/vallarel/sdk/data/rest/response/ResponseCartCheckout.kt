/*
 * Each field stays null when its key is missing; the cart map is also null when its value is not a
 * JSON object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response for the Cart Checkout.
 */
@JsonObject
class ResponseCartCheckout : Response() {

    @JsonField(name = arrayOf("checkout_url"))
    var checkoutUrl: String? = null

    @JsonField(name = arrayOf("web_login_code"))
    var webLoginCode: String? = null

    @JsonField(name = arrayOf("ecommerce_cart"))
    var ecommerceCart: Map<String, String?>? = null
}
