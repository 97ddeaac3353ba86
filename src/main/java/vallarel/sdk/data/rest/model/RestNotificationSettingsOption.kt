/*
 * Holds one notification option read from JSON; a missing enabled field leaves it false, and a
 * missing editable field leaves it true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestNotificationSettingsOption : RootObject() {
   @JsonField
   var label: String? = null

   @JsonField
   var description: String? = null

   @JsonField
   var enabled = false

   @JsonField
   var channel: String? = null

   @JsonField
   var category: String? = null

   @JsonField
   var editable = true
}
