/*
 * Carries a pill's type, numeric value, and text and background colors, each with a dark variant.
 * All default to null for no-argument construction, and inherited RootObject fields go through the
 * parent mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestPillState(
    @field:JsonField(name = ["type"])
    var type: String? = null,

    @field:JsonField(name = ["value"])
    var value: Int? = null,

    @field:JsonField(name = ["text_color"])
    var textColor: String? = null,

    @field:JsonField(name = ["text_color_dark"])
    var textColorDark: String? = null,

    @field:JsonField(name = ["background_color"])
    var backgroundColor: String? = null,

    @field:JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null
) : RootObject()
