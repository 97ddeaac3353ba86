/*
 * Installs the design system's values for a subtree of composables. AppTheme picks light or dark
 * colors, buttons and counters from the system setting unless they are passed in. It keeps one
 * remembered colors object refreshed on each recomposition and derives a ripple from it. It then
 * provides everything through composition locals, which AppThemeTokens reads back. The three named
 * wrappers apply AppTheme with all defaults.
 */
package theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import button.colors.ButtonColorsLocal
import button.colors.ButtonStyles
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

/**
 * The theme's tokens read as AppTheme.colors, AppTheme.spacing, ..., like Material's MaterialTheme
 * object beside the MaterialTheme {} composable.
 */
typealias AppTheme = ThemeTokens

/**
 * Typography, shapes and spacing default to what the enclosing composition locals already hold, so
 * a nested AppTheme inherits them from the outer one.
 */
@Composable
internal fun AppTheme(
    colors: ThemeColors2 = if (isSystemInDarkTheme()) ThemeDefaults.darkTheme() else ThemeDefaults.lightTheme(),
    typography: AppTypography = AppThemeTokens.typography,
    shapes: DesignTokens = AppThemeTokens.shapes,
    spacing: Spacing = AppThemeTokens.spacing,
    buttons: ButtonStyles = if (isSystemInDarkTheme()) ButtonColorsLocal.darkColors() else ButtonColorsLocal.lightColors(),
    counters: CounterColors = if (isSystemInDarkTheme()) CounterDefaults.darkColors() else CounterDefaults.lightColors(),
    content: @Composable () -> Unit
) {

    // One remembered colors instance, updated in place from the current colors.
    val rememberedColors = remember { colors.copy() }.apply { with(ThemeDefaults) { copyTheme(colors) } }
    // Built from the remembered colors, so the press ripple follows the current theme's
    // interaction color.
    val indication = ripple(color = rememberedColors.interaction.ripple.color)

    // Every value goes in one provider, so content sees a consistent set through the
    // AppThemeTokens getters.
    CompositionLocalProvider(
        LocalIndication provides indication,
        ThemeDefaults.LocalTheme provides rememberedColors,
        LocalTypography provides typography,
        DesignTokensLocal provides shapes,
        LocalSpacing provides spacing,
        ButtonColorsLocal.localColors provides buttons,
        CounterDefaults.counterColors provides counters,
    ) {
        content()
    }
}

/** The same theme under the names the Vallarel screens and design-system views call. */
@Composable
internal fun VallarelTheme(content: @Composable () -> Unit) = AppTheme(content = content)

/**
 * Takes only content, so callers cannot override any AppTheme argument through it.
 */
@Composable
internal fun DesignSystemTheme(content: @Composable () -> Unit) = AppTheme(content = content)

@Composable
internal fun VallarelVallarelDesignTheme(content: @Composable () -> Unit) = AppTheme(content = content)
