/*
 * Holds a slider's optional min and max from JSON; toRange gives the closed range min..max only
 * when both are set, and null otherwise.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RestSliderRange(
    @JsonField(name = ["min"])
    var min: Float? = null,
    @JsonField(name = ["max"])
    var max: Float? = null
) {

    fun toRange() =
        if (min != null && max != null)
            min!!..max!!
        else null
}
