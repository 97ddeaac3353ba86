package bottomappbar

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.unit.Dp
import theme.ColorGroup
import theme.ColorShades
import theme.ThemeTokens
import theme.TokenColors
import theme.TokenDimens
import tokens.DesignTokens

/**
 * Tokens the bottom app bar reads that the token classes do not hold as members: the neutral
 * palette (action surface, light-theme shadow), the dark-theme shadow, the strong accent fill of
 * the cart badge and the pill's paddings; the SKU page's sticky bar: its surface, badge, content-on-accent colour
 * and corner shape.
 */
class PaletteNeutral(val surface: Color, val shadowLight: Color)

/** A colour role that the bar reads by its fill. */
class RoleFill(val background: Color)

val TokenColors.Palette.neutral: PaletteNeutral
    get() = PaletteNeutral(
        surface = ThemeTokens.colors.background.neutral.primary,
        shadowLight = ThemeTokens.colors.icon.neutral.tertiary,
    )

val TokenColors.Palette.shadowDark: Color get() = Color.Black

val TokenColors.AccentColors.strong: RoleFill get() = RoleFill(primary.primary)

val TokenDimens.horizontalPadding: Dp get() = ThemeTokens.spacing.small
val TokenDimens.itemSpacing: Dp get() = ThemeTokens.spacing.small

/** The sticky bar's surface: the colour its top gradient fades in from, and its fill. */
class BarSurface(val gradient: Color, val fill: Color)

/** The sticky bar of a colour group is drawn in the group's primary colour, as the default bar's surface. */
val ColorGroup.bottomBar: BarSurface get() = BarSurface(gradient = primary, fill = primary)

/** The cart badge's fill: the strong accent fill of the default bar's badge. */
val ColorGroup.badge: RoleFill get() = RoleFill(ThemeTokens.colors.accent.strong.background)

/** Text drawn on these shades as a fill: the inverse text colour (the default bar's badge count). */
val ColorShades.content: Color get() = ThemeTokens.colors.content.inverse.primary

/** The bottom bars' corners: the medium corner shape, as the default bar's. */
val DesignTokens.bottomBar: CornerBasedShape get() = medium
