/*
 * Holds a cart shipping caption's text, and RootObject's mapper handles the other keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CartShippingCaption: RootObject() {

    @JsonField
    var text: String? = null

}
