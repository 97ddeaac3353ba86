package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Both fields default to empty strings so a missing key leaves a non-null value.
 */
@JsonObject
class LockerHardwareDataItem(
    @JsonField (name = ["data"])
    var data: String = "",

    // A timestamp of when the data was recorded
    @JsonField (name = ["ts"])
    var ts: String = ""
)
