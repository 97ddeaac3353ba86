/*
 * Response body holding notification groups. The list defaults to empty, and its mapper rejects a
 * value that is not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestVallarelNotificationsGroup

@JsonObject
class ResponseNotifications : Response() {
    @JsonField(name = ["notification_groups"])
    var notificationGroups: List<RestVallarelNotificationsGroup> = ArrayList()
}
