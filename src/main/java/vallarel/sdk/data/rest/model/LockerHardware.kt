/*
 * Holds a locker's version, uid and hardware data; version uses the JSON key "ver", and every
 * field defaults to an empty value.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerHardware(
    @JsonField(name = ["ver"])
    var version: String = "",

    @JsonField(name = ["lockerUid"])
    var lockerUid: String = "",

    @JsonField(name = ["data"])
    var data: LockerHardwareData = LockerHardwareData(),
)
