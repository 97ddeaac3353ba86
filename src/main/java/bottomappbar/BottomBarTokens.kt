package bottomappbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.ThemeTokens
import theme.TokenColors
import theme.TokenDimens

/**
 * Tokens the bottom app bar reads that the token classes do not hold as members: the neutral
 * palette (action surface, light-theme shadow), the dark-theme shadow, the strong accent fill of
 * the cart badge and the pill's paddings.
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
