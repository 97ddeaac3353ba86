package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Device

/**
 * Response that contains a [Device]
 *
 * @property device Can be null if the server didn't respond with a valid value for the device field.
 */
@JsonObject
class ResponseDevice : Response() {

  /**
   * JvmField exposes a plain Java field, with no getter or setter.
   */
  @JvmField
  @JsonField(name = ["device"])
  var device: Device? = null
}
