package app.typography

import androidx.compose.ui.text.TextStyle as a4_2
import androidx.compose.ui.text.PlatformTextStyle as j0_2
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

/**
 * Builds one style from a weight and a size; omitting lineHeightType gives the 1.4 multiplier.
 */
internal fun createTextStyle(
    fontWeight: AppFonts.FontWeight,
    fontSize: AppFonts.FontSize,
    lineHeightType: LineHeightType = LineHeightType.Normal,
): a4_2 {
    // Anything other than Normal takes the loose 1.6 multiplier.
    val lineHeight =
        if (lineHeightType == LineHeightType.Normal) fontSize.normalLineHeight
        else fontSize.looseLineHeight
    // Font padding is turned off so that lineHeight alone sets the spacing.
    return a4_2(
        fontSize = fontSize.value,
        fontWeight = fontWeight.value,
        fontFamily = AppFonts.value,
        platformStyle = j0_2(includeFontPadding = false),
        lineHeight = lineHeight,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )
}

/**
 * For 16 this gives 22.4 in the same unit as the font size.
 */
private val AppFonts.FontSize.normalLineHeight get() = scaledLineHeight(multiplier = 1.4f)
/**
 * For 16 this gives 25.6.
 */
private val AppFonts.FontSize.looseLineHeight get() = scaledLineHeight(multiplier = 1.6f)

// Multiplies the font size by the given factor, keeping its unit type.
private fun AppFonts.FontSize.scaledLineHeight(multiplier: Float): TextUnit {
    val baseSize = value
    check(!baseSize.isUnspecified) { "Cannot perform operation for Unspecified type." }

    // The unit type is read from the size before scaling, so the result keeps that unit.
    return TextUnit(
        baseSize.value * multiplier,
        baseSize.type,
    )
}
