package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Lists default to empty and sdkLog to a new LockerHardware, so a missing key never leaves a field
 * null.
 */
@JsonObject
class LockerUpdateData(
    @JsonField (name = ["uid"])
    var uid: String = "",

    // An array of piece ids that the signature was started with
    @JsonField (name = ["piece_ids"])
    var pieceIds: List<String> = listOf(),

    // An array of string tokens that the signature was started with
    @JsonField (name = ["tokens"])
    var tokens: List<String> = listOf(),

    // Plain data originating from the SDK
    @JsonField (name = ["plain_data"])
    var plainData: List<LockerUpdatePlainDataItem> = listOf(),

    // Hardware log values. This object is non-nullable.
    @JsonField (name = ["sdk_log"])
    var sdkLog: LockerHardware = LockerHardware()
)
