package theme

import androidx.compose.ui.graphics.Color

/*
 * Role names that the SKU page's composables (buy box, badge box, top specs) read from the
 * design tokens, each taken from a shade or style that the tokens already hold.
 */

/** Emphasized text: the strongest shade of the role. */
val ColorShades.emphasized: Color get() = strong

/** The tokens in force, read as ThemeTokens.currentSpacing, currentColors and currentTypography. */
val ThemeTokens.currentSpacing get() = spacing
val ThemeTokens.currentColors get() = colors
val ThemeTokens.currentTypography get() = typography

/** The same tokens under the name the badge box reads. */
typealias SkTheme = ThemeTokens

/** Horizontal padding of a section's content. */
val ui.spacing2.Spacing.contentPadding get() = content

/** Badge texts: the label sizes. */
val TokenTypography.badge get() = label

/** The standard backgrounds: the base fill, and a light neutral shade as the emphasis fill. */
val app.color.scale.ThemeColors.standard: ColorShades
    get() = ColorShades(base0, neutral.shade11, neutral.shade10, strong = neutral.shade11)

/** The standard icon shades: the neutral scale from its strongest step. */
val app.color.scale.ThemeColors3.standard: ColorShades
    get() = ColorShades(neutral.zero, neutral.three, neutral.six)

/** Headline texts: the strongest neutral text (basic) and the accent (accent). */
val app.color.scale.ThemeColors2.headline: HeadlineColors
    get() = HeadlineColors(HeadlineColors.Highlight(basic = text.neutral.zero, accent = accent.primary))

class HeadlineColors(val highlight: Highlight) {
    class Highlight(val basic: Color, val accent: Color)
}

/** One size of a text role in its three weights: plain, medium (semi-bold) and bold. */
internal class WeightedTextStyles(styles: app.typography.TextStyleTriple) {
    val plain = styles.zero
    val medium = styles.one
    val bold = styles.two
}

/** A text role in its regular line height. */
internal class RegularTextRole(val regular: WeightedTextStyles)

/** A text role in its small and medium sizes. */
internal class SizedTextRole(val s: WeightedTextStyles, val m: WeightedTextStyles)

/** The heading role in its small size. */
internal class HeadingTextRole(val s: RegularTextRole)

/** Footnotes: the small full-height styles. */
internal val app.typography.AppTypography.Footnote get() = RegularTextRole(WeightedTextStyles(fullStyles.second))

/** Captions: the smaller full-height styles. */
internal val app.typography.AppTypography.Caption get() = RegularTextRole(WeightedTextStyles(fullStyles.third))

/** Headings: the small (large-font) heading styles. */
internal val app.typography.AppTypography.Heading get() = HeadingTextRole(RegularTextRole(WeightedTextStyles(headingStyles.third)))

/** Parameters (values, prices): the body styles in small and medium. */
internal val app.typography.AppTypography.Param get() = SizedTextRole(WeightedTextStyles(bodyStyles.third), WeightedTextStyles(bodyStyles.second))

/** Action texts: the body styles in small and medium. */
internal val app.typography.AppTypography.Action get() = SizedTextRole(WeightedTextStyles(bodyStyles.third), WeightedTextStyles(bodyStyles.second))

/** Primary (action) and secondary texts, as ThemeColors2's roles of the same names. */
val TokenColors.primary: Color get() = text.accent.primary
val TokenColors.secondary: Color get() = text.neutral.secondary

/** Text and icon roles of the top spec cards. */
val TokenColors.textPrimary: Color get() = text.neutral.primary
val TokenColors.textSecondary: Color get() = text.neutral.secondary
val TokenColors.iconPrimary: Color get() = icon.neutral.primary
val TokenTypography.titleMedium get() = title.medium.regular
val TokenTypography.bodySmall get() = body.small.regular

/** Review cards' spacing: between stacked lines, between blocks, and at the row's edges. */
val ui.spacing2.Spacing.lineSpacing get() = extraSmall
val ui.spacing2.Spacing.sectionSpacing get() = medium
val ui.spacing2.Spacing.edgeSpacing get() = large
