package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * A class that contains information about the label.
 * @property text - Label text(e.g. "24h")
 * @property textPrefix - Prefix text(e.g. Έως) to prepend to label text.
 *
 * @property backgroundColor - Hex color string of the label background. (e.g. #FFFFFF)
 * @property backgroundColorDark - Hex color string of the label background in dark theme. (e.g. #000000)
 * @property textPrefixBackgroundColor - Hex color string of the prefix background in light theme. (e.g. #FFFFFF)
 * @property textPrefixBackgroundColorDark - Hex color string of the prefix background in dark theme. (e.g. #000000)
 * @property textColor - Hex color string of the label text in light theme. (e.g. #FFFFFF)
 * @property textColorDark - Hex color string of the label text in dark theme. (e.g. #000000)
 * @property textPrefixColor - Hex color string of the prefix text in light theme. (e.g. #FFFFFF)
 * @property textPrefixColorDark - Hex color string of the prefix text in dark theme. (e.g. #FFFFFF)
 *
 * @property icon - URL of the image icon to use in label.
 *
 */
@JsonObject
class RestOfferingLabel(

    @JsonField(name=["text"])
    var text: String? = null,

    @JsonField(name=["text_prefix"])
    var textPrefix: String? = null,

    @JsonField(name=["background_color"])
    var backgroundColor: String? = null,

    @JsonField(name=["background_color_dark"])
    var backgroundColorDark: String? = null,

    @JsonField(name=["text_prefix_background_color"])
    var textPrefixBackgroundColor: String? = null,

    @JsonField(name=["text_prefix_background_color_dark"])
    var textPrefixBackgroundColorDark: String? = null,

    @JsonField(name=["text_color"])
    var textColor: String? = null,

    @JsonField(name=["text_color_dark"])
    var textColorDark: String? = null,

    @JsonField(name=["text_prefix_color"])
    var textPrefixColor: String? = null,

    @JsonField(name=["text_prefix_color_dark"])
    var textPrefixColorDark: String? = null,

    @JsonField(name=["icon"])
    var icon: String? = null,

    ) : RootObject() {

    /**
     * Maps the REST label to a domain badge. Fields pass through as they are, except the dark
     * prefix background, which falls back to the light one when it is absent.
     */
    fun toThemedBadge(): ThemedBadge? {
        // The same icon URL is given for both light and dark themes, because the payload carries
        // only one icon.
        return ThemedBadge.create(
            text = text,
            textColor = textColor,
            backgroundColor = backgroundColor,
            textColorDark = textColorDark,
            backgroundColorDark = backgroundColorDark,
            secondaryText = textPrefix,
            secondaryTextColor = textPrefixColor,
            secondaryBackgroundColor = textPrefixBackgroundColor,
            secondaryTextColorDark = textPrefixColorDark,
            secondaryBackgroundColorDark = textPrefixBackgroundColorDark ?: textPrefixBackgroundColor,
            iconUrl = icon,
            iconUrlDark = icon
       )
    }
}
