/*
 * Response model that adds the cart line items read from "ecommerce_line_items" to what
 * AbstractResponseCartLineItem already carries.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.CartLineItem

/**
 * Response that contains a [List] of [CartLineItem]
 */
@JsonObject
class ResponseEcommerceCartLineItems : AbstractResponseCartLineItem() {

  @JsonField(name = ["ecommerce_line_items"])
  var ecommerceLineItems: List<CartLineItem> = ArrayList()
}
