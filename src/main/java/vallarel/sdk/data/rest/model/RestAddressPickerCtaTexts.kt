/*
 * This is a plain holder for three optional call-to-action strings, keyed "selected", "default"
 * and "new".
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestAddressPickerCtaTexts {
    @JsonField(name = ["selected"])
    var selected: String? = null
    @JsonField(name = ["default"])
    var default: String? = null
    @JsonField(name = ["new"])
    var new: String? = null
}
