/*
 * Holds one notifications group read from JSON and converts it to VallarelNotificationsGroup, or
 * to null when id or title is blank or missing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.notifications.VallarelNotificationsGroup

@JsonObject
class RestVallarelNotificationsGroup : RootObject() {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["items"])
    var items: List<RestVallarelNotification?>? = null

    @JsonField(name = ["id"])
    var id: String? = null

    fun toDomain(): VallarelNotificationsGroup? {
        val id = id?.takeIf { it.isNotBlank() } ?: return null
        val title = title?.takeIf { it.isNotBlank() } ?: return null
        val notifications = items?.mapNotNull { it?.toDomainModel() }
            ?.takeIf { it.isNotEmpty() } ?: return null

        return VallarelNotificationsGroup(id, title, notifications)
    }
}
