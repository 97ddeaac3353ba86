/*
 * Holds a border's color, width text and side names from JSON and converts them into a domain
 * ThemedBorder. It yields null when the color or every side fails to convert.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.Digit
import app.domain.util.EdgePosition
import app.digits.NumberWordParser
import network.progress.toLowerCaseOrNull
import vallarel.sdk.domain.entities.common.ThemedBorder

@JsonObject
class RestBorder(
    @JsonField(name = ["color"]) var color: RestColor? = null,
    @JsonField(name = ["width"]) var width: String? = null,
    @JsonField(name = ["sides"]) var sides: List<String>? = null
) {
    /**
     * Unrecognised names and null give null, so the caller drops them.
     */
    private fun parseSide(value: String?): EdgePosition? {
        return when (value?.toLowerCaseOrNull()) {
            "top" -> EdgePosition.TOP
            "bottom" -> EdgePosition.BOTTOM
            "start" -> EdgePosition.START
            "end" -> EdgePosition.END
            else -> null
        }
    }

    fun toThemedBorder(): ThemedBorder? {
        val themedColor = color?.toThemedHexColor() ?: return null
        // Unknown names are dropped and duplicates collapse, so ["top", "top", "middle"] becomes
        // {TOP}. A null list becomes empty.
        val parsedSides = sides?.mapNotNull { parseSide(it) }?.toSet() ?: emptySet()

        // Without a recognised side there is no border, even when the color converted.
        if (parsedSides.isEmpty()) {
            return null
        }

        return ThemedBorder(
            color = themedColor,
            width = NumberWordParser.parse(width) ?: Digit.ZERO,
            sides = parsedSides,
        )
    }

}
