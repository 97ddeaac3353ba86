/*
 * Request body for updating a saved search; it carries only whether notifications are enabled.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SavedSearchUpdateRequest {
    @JsonField(name = ["notifications_enabled"])
    var notificationsEnabled: Boolean = false
}
