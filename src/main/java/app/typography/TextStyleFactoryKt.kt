package app.typography

import layout.a4_2
import layout.j0_2
import v3.h_2
import y3.w_2
import y3.x_2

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
        lineHeightStyle = h_2(
            alignment = h_2.a_2.b.a(),
            trim = h_2.d_2.b.b()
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
private fun AppFonts.FontSize.scaledLineHeight(multiplier: Float): Long {
    val baseSize = value
    x_2.b(baseSize)

    // The unit type is read from the size before scaling, so the result keeps that unit.
    return x_2.h(
        w_2.f(baseSize),
        w_2.h(baseSize) * multiplier,
    )
}
