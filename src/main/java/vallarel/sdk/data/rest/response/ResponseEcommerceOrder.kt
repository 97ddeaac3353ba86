package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Order

/**
 * Response that contains a [Order]
 *
 * @property order Can be null if the server didn't respond with a valid value for the order field.
 */
@JsonObject
class ResponseEcommerceOrder : Response() {

  /**
   * Stays null when the response has no order key.
   */
  @JsonField(name = ["order"])
  var order: Order? = null
}
