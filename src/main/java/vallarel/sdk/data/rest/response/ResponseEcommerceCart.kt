package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.EcommerceCart

/**
 * Response that contains a [EcommerceCart]
 *
 * @property ecommerceCart Can be null if the server didn't respond with a valid value for the cart field.
 */
@JsonObject
class ResponseEcommerceCart : Response() {

  /**
   * Starts as an empty cart, so a missing key leaves an empty cart rather than null.
   */
  @JvmField
  @JsonField(name = ["ecommerce_cart"])
  var ecommerceCart: EcommerceCart? = EcommerceCart()
}
