/*
 * Maps a server message payload to an ObraRel, or to null when its text or background color cannot
 * be converted. The close icon and duration are optional: their absence changes fields of the
 * result, not whether one is produced.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.Timeout

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ObraRel
import vallarel.sdk.domain.entities.common.ObraRelCloseIcon

/**
 * Server message payload; toObraRel turns it into a ObraRel for display.
 */
@JsonObject
class RestMessage : RootObject() {

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["show_close"])
    var showClose: Boolean? = null

    @JsonField(name = ["close_icon"])
    var closeIcon: RestIcon? = null

    @JsonField(name = ["duration"])
    var duration: String? = null

    @JsonField(name = ["text"])
    var text: RestText? = null

    /**
     * Background colors go through ThemedHexColor.fromHexStrings with the light and dark strings;
     * a null return there, like a null text conversion, makes the whole message null.
     */
    fun toObraRel(): ObraRel? {
        return text?.toProgressiveText()?.let { progressiveText ->
            ThemedHexColor.fromHexStrings(backgroundColor?.light, backgroundColor?.dark)?.let { backgroundColor ->
                val closeIconImage = closeIcon?.toThemedUrlImage()
                // Duration "long" gives Timeout.LONG; any other string, including null, falls back
                // to Timeout.SHORT.
                ObraRel(
                    text = progressiveText,
                    backgroundColor = backgroundColor,
                    closeIcon = when {
                        // A close control appears only when show_close is true: with a convertible
                        // close_icon it uses that image, otherwise the default; false or absent
                        // show_close means no close control.
                        showClose == true && closeIconImage != null -> ObraRelCloseIcon.WithIcon(
                            icon = closeIconImage
                        )

                        showClose == true -> ObraRelCloseIcon.Default

                        else -> null
                    },
                    duration = when (duration) {
                        "long" -> Timeout.LONG
                        else -> Timeout.SHORT
                    }
                )
            }
        }
    }
}
