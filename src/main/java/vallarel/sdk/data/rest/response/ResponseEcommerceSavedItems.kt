/*
 * Response subtype whose saved line items, keyed "ecommerce_saved_line_items", default to an empty
 * list rather than null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.CartSavedLineItem

@JsonObject
class ResponseEcommerceSavedItems : Response() {
    @JsonField(name = ["ecommerce_saved_line_items"])
    var ecommerceSavedLineItems: List<CartSavedLineItem> = ArrayList()
}
