package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.EcommerceCartSummary
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Response that contains the new cart [EcommerceCartSummary] with the coupon.
 *
 * @property summary A [Map] of [EcommerceCartSummary] containing the details after the coupon was added.
 */
@JsonObject
class ResponseEcommerceCoupon : Response() {


  /**
   * Keys come from the JSON object's field names, and values may be null per key.
   */
  @JsonField(name = ["summary"])
  var summary: Map<String, EcommerceCartSummary?>? = null

  /**
   * Stays null when no action object is sent.
   */
  @JsonField(name = ["action"])
  var action: RestAction? = null

}
