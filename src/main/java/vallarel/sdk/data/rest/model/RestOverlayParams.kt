/*
 * Holds overlay opacity and color from the API and turns them into a domain OverlayParams.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.common.OverlayParams

@JsonObject
class RestOverlayParams(
    @JsonField(name = ["opacity"])
    var opacity: Double? = null,

    @JsonField(name = ["color"])
    var color: RestColor? = null
) {
    /**
     * Yields null unless both parts exist. For example, opacity 0.4 with no color returns null, as
     * does a color whose toThemedHexColor gives null.
     */
    internal fun toOverlayParams(): OverlayParams? = opacity?.let { opacity ->
        color?.toThemedHexColor()?.let { themedColor ->
            OverlayParams(opacity, themedColor)
        }
    }
}
