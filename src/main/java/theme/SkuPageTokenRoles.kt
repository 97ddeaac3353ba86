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
