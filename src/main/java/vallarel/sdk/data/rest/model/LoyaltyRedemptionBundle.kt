/*
 * Holds the two nested parts, each staying null when its key is absent or not an object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LoyaltyRedemptionBundle {
  @field:JsonField(name = ["trigger"])
  var trigger: LoyaltyRedemptionCartInfo? = null
  @field:JsonField(name = ["modal"])
  var modal: LoyaltyRedemptionInfo? = null
}
