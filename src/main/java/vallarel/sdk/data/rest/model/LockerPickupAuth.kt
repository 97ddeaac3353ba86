/*
 * Pair of challenge and response strings for locker pickup, plus RootObject's inherited fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerPickupAuth(
    @JsonField var challenge: String? = null,
    @JsonField var response: String? = null
) : RootObject()
