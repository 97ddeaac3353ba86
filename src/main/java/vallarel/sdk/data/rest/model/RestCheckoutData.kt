/*
 * Holds the checkout URL read from the checkout_url JSON field, null when absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestCheckoutData(
    @JsonField(name = ["checkout_url"])
    var checkoutUrl: String? = null
)
