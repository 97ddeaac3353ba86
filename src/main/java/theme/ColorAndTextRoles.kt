package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.color.scale.ThemeColors2
import app.color.scale.TwelveColorScale
import app.typography.AppTypography
import app.typography.TextStyleTriple

/*
 * Role names that screens read from AppThemeTokens' colours and typography, each taken from the
 * theme's own scales: neutral text steps, the accent shade and the body and label text styles.
 */

/** Secondary text: the first grey step of the neutral scale (after the three strongest steps). */
val TwelveColorScale.secondary: Color get() = three

/** Action texts and links: the theme's main accent shade. */
val ThemeColors2.primary: Color get() = accent.primary

/** Secondary texts: the neutral text scale's secondary step. */
val ThemeColors2.secondary: Color get() = text.neutral.secondary

/** Call-to-action fill (and the fades into it): the main accent shade. */
val ThemeColors2.cta400: ColorToken get() = ColorToken(accent.primary)

/** Content colours: the strongest neutral text, and the text laid on dark or accent fills. */
val ThemeColors2.content: ContentColors get() = ContentColors(text.neutral.zero, text.neutral.eleven)

/** The brand colour of the accent, read as `.base`. */
val ThemeColors2.Accent.brand: ColorToken get() = ColorToken(primary)

/** One colour read as `.color` or `.base`. */
class ColorToken(val color: Color) {
    val base: Color get() = color
}

class ContentColors(primary: Color, primaryOnDark: Color) {
    val text = TextColor(primary)
    val primaryOnDark = ColorToken(primaryOnDark)

    class TextColor(val primary: Color)
}

/** One size of a text category in its regular, semi-bold and bold weights. */
class WeightedStyles(val regular: TextStyle, val semiBold: TextStyle, val bold: TextStyle)

/** One weight of a text category in its medium and small sizes. */
class SizedTextStyles(val medium: TextStyle, val small: TextStyle)

/** Body text (the loose styles): by size then weight, or by weight then size. */
class BodyStyles internal constructor(private val medium0: TextStyleTriple, private val small0: TextStyleTriple) {
    val medium get() = WeightedStyles(medium0.zero, medium0.one, medium0.two)
    val small get() = WeightedStyles(small0.zero, small0.one, small0.two)
    val regular get() = SizedTextStyles(medium0.zero, small0.zero)
}

/** The body styles under the name of the newer type set. */
class BodyTextFamilies(val pro: ProBodyStyles)

class ProBodyStyles(val smallMedium: TextStyle)

internal val AppTypography.body: BodyStyles
    get() = BodyStyles(looseStyles.medium, looseStyles.small)

internal val AppTypography.bodyText: BodyTextFamilies
    get() = BodyTextFamilies(ProBodyStyles(looseStyles.small.one))

/** LABEL/SMALL in its regular weight. */
internal val AppTypography.labelSmall: TextStyle get() = pairStyles.small.zero

/** BODY/SMALL in its regular weight. */
internal val AppTypography.bodySmall: TextStyle get() = looseStyles.small.zero
