/*
 * JSON model for pickup details: courier may be null, while address and date stay raw strings that
 * default to empty.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class PickupInfo : RootObject() {

    @JsonField
    var courier: String? = null

    @JsonField(name = ["pickup_address"])
    var pickupAddress: String = ""

    @JsonField(name = ["pickup_date"])
    var pickupDate: String = ""
}
