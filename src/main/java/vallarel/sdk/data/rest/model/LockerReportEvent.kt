package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A locker event.
 */
@JsonObject
class LockerReportEvent(
  @JsonField var status: String = "",
  @JsonField(name = ["error_code"]) var errorCode: Int = 0,
  @JsonField(name = ["error_message"]) var errorMessage: String = "",
  @JsonField(name = ["event_timestamp"]) var eventTimeStamp: Long = 0,
  @JsonField(name = ["locker_response"]) var lockerUpdate: String = "",
  @JsonField(name = ["bluetooth_status"]) var bluetoothStatus: String = "")
