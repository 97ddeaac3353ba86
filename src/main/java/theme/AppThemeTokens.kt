/*
 * Gives read access to the theme values AppTheme provides. Each composable getter returns its
 * composition local's current value: the nearest enclosing AppTheme's, or the local's own default.
 * sizes, dimensions and currentDefault return fixed values from ThemeTokens and need no
 * composition.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import button.colors.ButtonStyles
import button.colors.ButtonColorsLocal
import app.designsystem.counters.CounterColors
import app.designsystem.counters.CounterDefaults
import app.color.scale.ThemeColors2
import app.color.scale.ThemeDefaults
import tokens.DesignTokens
import tokens.localTokens as DesignTokensLocal
import ui.spacing2.getLocalSpacing as LocalSpacing
import ui.spacing2.Spacing
import app.typography.AppTypography
import app.typography.LocalTypography

object AppThemeTokens {

    val colors: ThemeColors2
        /**
         * Marked read-only composable because the getter only reads a local, so it can be used in
         * any composable context.
         */
        @ReadOnlyComposable
        @Composable
        get() = ThemeDefaults.LocalTheme.current

    val spacing: Spacing
        @ReadOnlyComposable
        @Composable
        get() = LocalSpacing.current

    val shapes: DesignTokens
        @ReadOnlyComposable
        @Composable
        get() = DesignTokensLocal.current

    /**
     * Internal, so typography is readable only within this module.
     */
    internal val typography: AppTypography
        @ReadOnlyComposable
        @Composable
        get() = LocalTypography.current

    val buttons: ButtonStyles
        @ReadOnlyComposable
        @Composable
        get() = ButtonColorsLocal.localColors.current

    val counters: CounterColors
        @ReadOnlyComposable
        @Composable
        get() = CounterDefaults.counterColors.current

    /** Fixed component sizes (divider thickness, stroke widths). */
    val sizes get() = ThemeTokens.dimens
    /**
     * Returns the same value as sizes.
     */
    val dimensions get() = ThemeTokens.dimens

    /** The design-system tokens in their default (unthemed) values. */
    fun currentDefault() = ThemeTokens
}
