/*
 * Holds the pickup choices sent with a submission. The strings start empty and pickupAddress
 * starts at -1 until they are assigned.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RrSubmissionRequest(
  @JsonField(name = ["pickup_on"])
  var pickupOn: String = "",
  @JsonField(name = ["pickup_slot"])
  var pickupSlot: String = "",
  @JsonField(name = ["pickup_address"])
  var pickupAddress: Long = -1
)
