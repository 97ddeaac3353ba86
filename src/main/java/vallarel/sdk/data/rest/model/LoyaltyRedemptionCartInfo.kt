/*
 * Three optional strings, each null until its key is parsed, added to what RootObject holds.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LoyaltyRedemptionCartInfo : RootObject() {
  @JsonField(name = ["label_text"])
  var labelText: String? = null

  @JsonField(name = ["action_text"])
  var actionText: String? = null

  @JsonField(name = ["label_icon_url"])
  var labelIconUrl: String? = null
}
