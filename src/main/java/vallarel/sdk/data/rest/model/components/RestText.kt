package vallarel.sdk.data.rest.model.components

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.TextFormatting
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.TypographyToken

@JsonObject
class RestText : RootObject() {
    @JsonField(name = arrayOf("text_color"))
    var textColor: RestColor? = null

    @JsonField(name = arrayOf("typography_token"))
    var typographyToken: String? = null

    @JsonField(name = arrayOf("format_text"))
    var formatTexts: List<RestFormatText>? = null

    @JsonField(name = arrayOf("max_lines"))
    var maxLines: Int? = null

    @JsonField(name = arrayOf("text"))
    var text: String? = null


    /**
     * Null when text is null or blank; plain JustText when the color can't be resolved; otherwise
     * a GarneBex with any parseable formattings added.
     */
    fun toProgressiveText(): ProgressiveText? {
        text?.orNullIfBlank()?.let { text ->
            // Without a usable color the text is returned plain, with no formatting applied
            val themedHexColor: ThemedHexColor = ThemedHexColor.fromHexStrings(textColor?.light, textColor?.dark)
                    ?: return JustText(text)

            // A missing, zero or negative max_lines is passed as null, so a value like 0 never
            // reaches the view as a line limit.
            val progressiveText = GarneBex(text, themedHexColor, TypographyToken.parseOrNull(typographyToken), maxLines.takeIf { it != null && it > 0 })

            // Format entries that fail to convert are dropped; the rest are added in their JSON
            // order.
            formatTexts?.mapNotNull<RestFormatText?, TextFormatting> { it?.toTextFormatting() }?.forEach {
                progressiveText.addFormattings(it)
            }

            return progressiveText
        }

        return null
    }
}
