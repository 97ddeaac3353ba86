/*
 * Holds notification settings read from JSON: a title, a description and a list of options that
 * starts empty rather than null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestNotificationSettings : BaseObject() {
   @JsonField
   var title: String? = null

   @JsonField
   var description: String? = null

   @JsonField
   var options: List<RestNotificationSettingsOption> = listOf()
}
