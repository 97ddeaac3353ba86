/*
 * Holds a saved search as received from the server and turns it into a SavedSearch domain entity.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.savedsearch.SavedSearch
import app.domain.util.orNullIfBlank

@JsonObject
class RestSavedSearch {

    @JsonField(name = ["id"])
    var id: Long? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["notifications_enabled"])
    var notificationsEnabled: Boolean? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    /**
     * Returns null unless id is present, title is non-null after orNullIfBlank, and action's
     * toAction() gives a value. A missing notifications_enabled becomes false.
     */
    fun toSavedSearch(): SavedSearch? {
        val id = id ?: return null
        val title = title?.orNullIfBlank() ?: return null
        val action = action?.toAction() ?: return null

        return SavedSearch(
            id = id,
            title = title,
            isAlertsEnabled = notificationsEnabled ?: false,
            action = action,
        )
    }
}
