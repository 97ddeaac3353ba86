/*
 * Holds a divider's height text and color from JSON and turns them into a domain ThemedDivider.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.digits.NumberWordParser
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.common.ThemedDivider

@JsonObject
class RestThemedDivider(

    @JsonField(name = ["height"])
    var height: String? = null,

    @JsonField(name = ["color"])
    var color: RestColor? = null
) {

    /**
     * Returns null when NumberWordParser gives no value for the height or when the color is
     * missing or fails to convert.
     */
    fun toThemedDivider(): ThemedDivider? {
        return ThemedDivider(
            height = NumberWordParser.parse(height) ?: return null,
            backgroundColor = color?.toThemedHexColor() ?: return null
        )
    }
}
