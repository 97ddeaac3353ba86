/*
 * Model for a shipping caption: five JSON-mapped strings that each default to "", so a missing key
 * reads as an empty string rather than null.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShippingCaption(
        @JsonField(name = arrayOf("text"))
        var text: String = "",

        @JsonField(name = arrayOf("link_text"))
        var linkText: String = "",

        @JsonField(name = arrayOf("link_url"))
        var linkUrl: String = "",

        @JsonField(name = arrayOf("tooltip_caption"))
        var tooltipCaption: String = "",

        @JsonField(name = arrayOf("tooltip_value"))
        var tooltipValue: String = ""

) : RootObject()
