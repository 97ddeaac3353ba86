/*
 * Response body carrying one notification_setting object, which stays null until that key is read
 * from the JSON.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestNotificationSettingsOption

@JsonObject
class ResponseUserNotificationSettingsOption: Response() {
    @JsonField(name = ["notification_setting"])
    var notificationSetting: RestNotificationSettingsOption? = null
}
