/*
 * Carries the text, three light and dark colour pairs and the dismiss flag of an options message.
 * It converts them to a domain OptionsMessage only when the text and all three colour pairs
 * resolve.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.option.OptionsMessage

/**
 * Instances of this class describe options messages.
 */
@JsonObject
class RestOptionsMessage : RootObject() {
    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null

    @JsonField(name = ["stroke_color"])
    var strokeColor: String? = null

    @JsonField(name = ["stroke_color_dark"])
    var strokeColorDark: String? = null

    @JsonField(name = ["text_color"])
    var textColor: String? = null

    @JsonField(name = ["text_color_dark"])
    var textColorDark: String? = null

    /**
     * Stays false when the key is absent, and is passed to OptionsMessage as dismissible.
     */
    @JsonField(name=["dismissable"])
    var dismissable: Boolean = false

    @JsonField(name = ["text"])
    var text: String? = null

    fun toOptionsMessage(): OptionsMessage? {
        // Each guard returns null from the whole method. For example, valid text and text and
        // background colours still give no message if fromHexStrings returns null for the stroke
        // pair.
        val textEntity = text.orNullIfBlank() ?: return null
        val textColorEntity = ThemedHexColor.fromHexStrings(textColor, textColorDark) ?: return null
        // The text and its themed colour are combined here before the colour checks that follow.
        val textTexEntity = GarneBex(text = textEntity, color = textColorEntity)
        val backgroundColorEntity = ThemedHexColor.fromHexStrings(backgroundColor, backgroundColorDark) ?: return null
        val strokeColorEntity = ThemedHexColor.fromHexStrings(strokeColor, strokeColorDark) ?: return null
        return OptionsMessage(
           text = textTexEntity,
           backgroundColor = backgroundColorEntity,
           strokeColor = strokeColorEntity,
           dismissible = dismissable
        )
    }
}
