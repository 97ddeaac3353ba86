/*
 * Holds the title, id, selection type and optional item list of a preference, each null until set
 * and mapped to JSON by its mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class UserPreference {

    @JsonField
    var title: String? = null

    @JsonField
    var id: String? = null

    @JsonField(name = arrayOf("selection_type"))
    var selectionType: String? = null

    @JsonField
    var items: List<UserPreferenceItem>? = null

}
