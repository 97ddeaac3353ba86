/*
 * Holds a text highlight as read from JSON and turns it into a domain TextFormatting.Highlight
 * that has separate light and dark colors.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.TextFormatting
import vallarel.sdk.domain.entities.common.ThemedBlockColors

@JsonObject
class RestHighlightText : RootObject() {

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["range"])
    var range: RestFormatTextRange? = null

    @JsonField(name = ["text_color"])
    var textColor: RestColor? = null

    /**
     * Returns null when range is missing or toTextRange gives null, or when BlockColors.from gives
     * null for either theme. A missing textColor or backgroundColor passes null for that side, so
     * BlockColors.from decides whether one color alone is enough. The third Highlight argument is
     * always null here.
     */
    fun toHighlight(): TextFormatting.Highlight? {
        val range = range?.toTextRange() ?: return null

        val textColorLight = textColor?.light
        val textColorDark = textColor?.dark
        val backgroundColorLight = backgroundColor?.light
        val backgroundColorDark = backgroundColor?.dark

        val lightColors = BlockColors.from(textColorLight, backgroundColorLight) ?: return null
        val darkColors = BlockColors.from(textColorDark, backgroundColorDark) ?: return null
        val themedColors = ThemedBlockColors(
                light = lightColors,
                dark = darkColors
        )
        return TextFormatting.Highlight(
                range,
                themedColors,
                null
        )
    }
}
