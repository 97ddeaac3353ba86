/*
 * Carries the JSON fields for an icon shown with an explicit size, an optional content scale mode
 * and an optional frame, and turns them into an IconWithDimensions. toIconWithDimensions is the
 * entry point: it needs the icon image and both dimensions, then fills in the scale mode and calls
 * createFrameStyle, which may return null. The fields are plain mutable properties filled by
 * RestIconWithDimensions$$JsonObjectMapper, so any of them can be null after parsing.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.parsing.ContentModeParsers

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.FrameStyle
import vallarel.sdk.domain.entities.common.IconDimensions
import vallarel.sdk.domain.entities.common.IconWithDimensions

import app.digits.NumberWordParser

@JsonObject
class RestIconWithDimensions : RootObject() {

    @JsonField(name = ["width"])
    var width: RestDimension? = null

    @JsonField(name = ["height"])
    var height: RestDimension? = null

    @JsonField(name = ["content_scale_mode"])
    var contentScaleMode: String? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

    @JsonField(name = ["padding"])
    var padding: RestPadding? = null

    @JsonField(name = ["corner_radius"])
    var cornerRadius: String? = null

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    /**
     * A frame exists only if at least one of its three parts converts; a payload with just padding
     * gives FrameStyle(null, padding, null), and one with none of them gives null rather than an
     * empty style.
     */
    private fun createFrameStyle(): FrameStyle? {
        val backgroundColorThemed = backgroundColor?.toThemedHexColor()
        val paddingConfig = padding?.toPaddingConfig()
        val cornerRadiusDigit = cornerRadius?.let { NumberWordParser.parse(it) }

        return if (backgroundColorThemed != null || paddingConfig != null || cornerRadiusDigit != null) {
            FrameStyle(
                backgroundColor = backgroundColorThemed,
                padding = paddingConfig,
                cornerRadius = cornerRadiusDigit
            )
        } else {
            null
        }
    }

    /**
     * Width and height must both convert; if either field is absent or its toDensityPixel call
     * yields null, the result is null and no icon is built.
     */
    private fun createIconDimensions(): IconDimensions? {
        return width?.toDensityPixel()?.let { widthValue ->
            height?.toDensityPixel()?.let { heightValue ->
                IconDimensions(
                    width = widthValue,
                    height = heightValue
                )
            }
        }
    }

    /**
     * Returns null when the icon image or the dimensions cannot be built; the scale mode is parsed
     * even when contentScaleMode is null, and a null frame style is allowed.
     */
    fun toIconWithDimensions(): IconWithDimensions? {
        return icon?.toThemedUrlImage()?.let { themedIcon ->
            createIconDimensions()?.let { dimensions ->
                IconWithDimensions(
                    themedUrlImage = themedIcon,
                    iconDimensions = dimensions,
                    iconContentScale = ContentModeParsers.parseContentMode(contentScaleMode),
                    frameStyle = createFrameStyle()
                )
            }
        }
    }
}
