/*
 * Holds an id and a code, both empty by default. The JSON keys are the property names, id and
 * code, as the mapper reads and writes them.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UserPreferenceSettingsRequest(
        @JsonField
        var id: String = "",
        @JsonField
        var code: String = ""
)
