package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestDeliverySlotGroup

/**
 * Response that contains a [List] of [RestDeliverySlotGroup]
 *
 * @property deliverySlotGroups Can be null if the server didn't respond with a valid value for the
 * deliverySlotGroups field.
 */
@JsonObject
class ResponseValmeTia(deliverySlotGroups: List<RestDeliverySlotGroup>? = null) :
  Response() {

  /**
   * The JSON key differs from the property name, so renaming the property leaves the wire format
   * unchanged; a non-array value parses to null.
   */
  @JsonField(name = ["delivery_slot_picker"])
  var deliverySlotGroups: List<RestDeliverySlotGroup>? = deliverySlotGroups
}
