/*
 * Request body for creating a saved search: a notifications flag and the list of applied terms,
 * both mapped to JSON fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SavedSearchCreateRequest {
    @JsonField(name = ["notifications_enabled"])
    var notificationsEnabled: Boolean = false

    @JsonField(name = ["terms"])
    var terms: List<RestAppliedTerm> = emptyList()
}
