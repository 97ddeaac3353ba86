/*
 * Selects a preference by section_id and code. Both default to empty strings and are always sent.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UserPreferenceRequest(
        @JsonField(name = ["section_id"])
        var sectionId: String = "",
        @JsonField
        var code: String = ""
)
