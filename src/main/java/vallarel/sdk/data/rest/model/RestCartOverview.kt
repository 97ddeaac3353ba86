/*
 * Holds the cart overview as it arrives in JSON, with the icon and each color given separately for
 * light and dark themes, and converts it to the domain CartOverview. The conversion builds the
 * themed icon, progress colors, block colors and subtitle color in turn, and each dark value falls
 * back to its light counterpart. It returns at the first required part that cannot be built, so
 * later parts are not evaluated.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.cart.CartOverview
import vallarel.sdk.domain.entities.cart.CartOverviewData
import vallarel.sdk.domain.entities.cart.NoCartOverview
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ProgressColors
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedProgressColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestCartOverview(
        @JsonField(name = ["icon_url"])
        var iconUrl: String? = null,
        @JsonField(name = ["icon_url_dark"])
        var iconUrlDark: String? = null,
        @JsonField(name = ["text_color"])
        var textColor: String? = null,
        @JsonField(name = ["text_color_dark"])
        var textColorDark: String? = null,
        @JsonField(name = ["subtitle_text_color"])
        var subtitleTextColor: String? = null,
        @JsonField(name = ["subtitle_text_color_dark"])
        var subtitleTextColorDark: String? = null,
        @JsonField(name = ["background_color"])
        var backgroundColor: String? = null,
        @JsonField(name = ["background_color_dark"])
        var backgroundColorDark: String? = null,
        @JsonField(name = ["progress_color"])
        var progressColor: String? = null,
        @JsonField(name = ["progress_color_dark"])
        var progressColorDark: String? = null,
        @JsonField(name = ["progress_fill_color"])
        var progressFillColor: String? = null,
        @JsonField(name = ["progress_fill_color_dark"])
        var progressFillColorDark: String? = null,
        @JsonField(name = ["title"])
        var title: String? = null,
        @JsonField(name = ["subtitle"])
        var subtitle: String? = null,
        @JsonField(name = ["progress"])
        var progress: Float? = null,
        @JsonField(name = ["action"])
        var action: RestAction? = null
) : RootObject() {

    /**
     * Translate this [RestCartOverview] to [CartOverview]
     *
     * @return [CartOverview] instance or [NoCartOverview] if any of the
     * required mandatory fields are missing/invalid.
     */
    fun toCartOverview(): CartOverview {
        // The action is the first required part: when it is missing or does not convert, nothing
        // else is built.
        val action = action?.toAction()
                ?: return NoCartOverview

        val iconUrl = UrlImage.create(iconUrl)
                ?: return NoCartOverview

        // A missing or unusable dark icon reuses the light one, so both themes show the same
        // image.
        val iconUrlDark = UrlImage.create(iconUrlDark) ?: iconUrl
        val iconUrlThemed = ThemedUrlImage(iconUrl, iconUrlDark)

        // Both light progress strings go into one call. If it yields null the overview is dropped,
        // while a failed dark pair below only falls back to this light pair.
        val progressColors = ProgressColors.fromHexStrings(
                progressColor,
                progressFillColor
        ) ?: return NoCartOverview

        val progressColorsDark = ProgressColors.fromHexStrings(
                progressColorDark,
                progressFillColorDark
        ) ?: progressColors
        val progressColorsThemed = ThemedProgressColors(progressColors, progressColorsDark)

        // Light text and background colors are required together, in the same way as the light
        // progress colors.
        val blockColors = BlockColors.create(
                textColor = textColor,
                backgroundColor = backgroundColor,
        ) ?: return NoCartOverview

        val blockColorsDark = BlockColors.create(
                textColor = textColorDark,
                backgroundColor = backgroundColorDark,
        ) ?: blockColors
        val blockColorsThemed = ThemedBlockColors(blockColors, blockColorsDark)

        // The subtitle color is optional: a missing or unparsable value takes the text color of
        // the same theme. The dark fallback reads blockColorsDark, which is the light block colors
        // when the dark ones could not be built. So with no dark colors at all, the dark subtitle
        // uses the light text color.
        val subtitleColor = HexColor.parse(subtitleTextColor)
                ?: blockColors.textColor
        val subtitleColorDark = HexColor.parse(subtitleTextColorDark)
                ?: blockColorsDark.textColor

        val subtitleColorThemed = ThemedHexColor(subtitleColor, subtitleColorDark)

        // A missing progress becomes 0f. title and subtitle go through orNullIfBlank and stay null
        // when absent.
        return CartOverviewData(
                title = title?.orNullIfBlank(),
                image = iconUrlThemed,
                progress = progress ?: 0f,
                subtitle = subtitle?.orNullIfBlank(),
                progressColors = progressColorsThemed,
                blockColors = blockColorsThemed,
                subtitleTextColor = subtitleColorThemed,
                action = action
        )
    }
}
