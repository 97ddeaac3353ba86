/*
 * Holds a locker pickup or delivery response: auth entries, compartment and parcel ids, a piece id
 * and a token, plus RootObject's fields. token takes its JSON key from the property name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestLockerPickupOrDelivery(
    @JsonField(name = ["auth"])
    var auth: List<LockerPickupAuth>? = null,

    @JsonField(name = ["compartment_id"])
    var compartmentId: Int? = null,

    @JsonField(name = ["parcel_id"])
    var parcelId: Int? = null,

    @JsonField(name = ["piece_id"])
    var pieceId: String? = null,

    @JsonField
    var token: String? = null
) : RootObject()
