/*
 * Holds a string-to-string map, read and written under the JSON key filter_group_states, empty by
 * default.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class FilterGroupsState(
        @JsonField(name = arrayOf("filter_group_states"))
        var expansionStates: Map<String, String> = emptyMap()
)
