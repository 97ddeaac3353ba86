package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.CartLineItem
import vallarel.sdk.data.rest.model.MetaCartLineItem

/**
 * The answer to a change of one cart line: the line as it is now and the line item meta.
 */
@JsonObject
class ResponseEcommerceCartLineItem : Response() {

    @JsonField(name = ["ecommerce_line_item"])
    var ecommerceLineItem: CartLineItem = CartLineItem()

    @JsonField(name = ["meta"])
    var lineItemMeta: MetaCartLineItem? = null
}
