/*
 * Locker contents as separate optional pickup and delivery lists of entries, plus RootObject's
 * inherited fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerPieces(
    @JsonField var pickup: List<RestLockerPickupOrDelivery>? = null,
    @JsonField var delivery: List<RestLockerPickupOrDelivery>? = null
) : RootObject()
