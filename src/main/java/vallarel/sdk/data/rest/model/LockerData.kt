/*
 * Locker response body with a uid and its pieces, plus RootObject's inherited fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerData(
    @JsonField var uid: String? = null,
    @JsonField var pieces: LockerPieces? = null
) : RootObject()
