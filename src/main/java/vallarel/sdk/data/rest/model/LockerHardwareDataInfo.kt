package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every field defaults to an empty string, so a JSON object that omits a key still yields a usable
 * value rather than null.
 */
@JsonObject
class LockerHardwareDataInfo(
    // The version of your mobile application
    @JsonField (name = ["appVersion"])
    var appVersion: String = "",

    // A reference name of your installation / device
    @JsonField (name = ["deviceName"])
    var deviceName: String = "",

    // Any error messages that occurred on the device.
    @JsonField (name = ["errorMessage"])
    var errorMessage: String = "",

    // The platform your presenter is operating on
    @JsonField (name = ["platform"])
    var platform: String = "",

    // Current client SDK version
    @JsonField (name = ["sdkVersion"])
    var sdkVersion: String = "",

    // SDK logs, the only field that may be null
    @JsonField (name = ["logs"])
    var logs: String? = ""
)
