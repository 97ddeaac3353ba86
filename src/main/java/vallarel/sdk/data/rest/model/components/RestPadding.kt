/*
 * Holds the four padding sides as strings from JSON and converts them into a PaddingConfig,
 * running each side through NumberWordParser.parse.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.digits.NumberWordParser

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.PaddingConfig

@JsonObject
class RestPadding : RootObject() {

    @JsonField(name = ["end"])
    var end: String? = null

    @JsonField(name = ["top"])
    var top: String? = null

    @JsonField(name = ["bottom"])
    var bottom: String? = null

    @JsonField(name = ["start"])
    var start: String? = null

    /**
     * Sides are converted independently, and a side that is absent or parses to null stays null;
     * only when all four are null does this return null, so a payload with just top gives a
     * PaddingConfig whose top alone is set.
     */
    fun toPaddingConfig(): PaddingConfig? {
        val paddingStart = start?.let { NumberWordParser.parse(it) }
        val paddingEnd = end?.let { NumberWordParser.parse(it) }
        val paddingTop = top?.let { NumberWordParser.parse(it) }
        val paddingBottom = bottom?.let { NumberWordParser.parse(it) }

        return if (paddingStart != null || paddingEnd != null || paddingTop != null || paddingBottom != null) {
            PaddingConfig(
                start = paddingStart,
                end = paddingEnd,
                top = paddingTop,
                bottom = paddingBottom
            )
        } else {
            null
        }
    }
}
