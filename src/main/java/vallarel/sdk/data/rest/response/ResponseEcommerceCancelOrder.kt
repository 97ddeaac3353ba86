package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response that contains the message of an order cancellation
 */
@JsonObject
class ResponseEcommerceCancelOrder : Response() {

  /**
   * Defaults to an empty string when the server sends no message field.
   */
  @JsonField(name = ["message"])
  var message: String = ""
}
