/*
 * Shop info with a name, a text and a checklist of strings. The constructor parameter infoList
 * seeds checklist, which maps to the JSON key "checklist".
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Shop info model for automated selection
 */
@JsonObject
class RestAutomatedSelectionShopInfo(
    name: String? = null,
    text: String? = null,
    infoList: List<String>? = null
) {

    @JsonField
    var name: String? = name
    @JsonField
    var text: String? = text
    @JsonField(name = ["checklist"])
    var checklist: List<String>? = infoList
}
