/*
 * Groups a locker's received, sent and plain received items plus an info block; a key missing from
 * parsed JSON keeps these defaults, empty lists and a new LockerHardwareDataInfo.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LockerHardwareData(
    @JsonField(name = ["dataReceived"])
    var dataReceived: List<LockerHardwareDataItem> = emptyList(),

    @JsonField(name = ["dataSent"])
    var dataSent: List<LockerHardwareDataItem> = emptyList(),

    @JsonField(name = ["plainDataReceived"])
    var plainDataReceived: List<LockerHardwareDataItem> = emptyList(),

    @JsonField(name = ["info"])
    var info: LockerHardwareDataInfo = LockerHardwareDataInfo(),
)
