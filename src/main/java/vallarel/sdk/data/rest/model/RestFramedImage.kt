/*
 * Holds an image url and its background color from JSON. The null defaults let the mapper
 * construct it without arguments.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestFramedImage(
    @field:JsonField(name = ["url"])
    var url: String? = null,

    @field:JsonField(name = ["background_color"])
    var backgroundColor: String? = null
)
