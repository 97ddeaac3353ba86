package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Unlock data of a parcel locker, as returned by the API.
 */
@JsonObject
class SydatixUnlockData(
  @field:JsonField(name = ["carrier_name"])
  var carrierName: String? = null,
  @field:JsonField(name = ["sp_id"])
  var spId: String? = null,
  @field:JsonField
  var name: String? = null,
  @field:JsonField
  var lockers: List<LockerData>? = null
) : RootObject()
