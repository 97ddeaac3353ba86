/*
 * Response body whose notification_settings array is kept as a non-null list, empty until a parse
 * fills it.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestNotificationSettings

@JsonObject
class ResponseUserNotificationSettings: Response() {
    @JsonField(name = ["notification_settings"])
    var notificationSettings: List<RestNotificationSettings> = listOf()
}
