package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * All three values are strings, including ts; no timestamp format is parsed or checked.
 */
@JsonObject
class LockerUpdatePlainDataItem(
    // Serialized JSON data
    @JsonField (name = ["data"])
    var data: String = "",

    // an item ID/piece id in the locker
    @JsonField(name = ["piece_id"])
    var pieceId: String = "",

    // A timestamp of what time the data log was taken
    @JsonField(name = ["ts"])
    var ts: String = ""
)
