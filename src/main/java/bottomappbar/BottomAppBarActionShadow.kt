/*
 * Builds the drop shadow drawn behind bottom app bar actions, using half-opacity palette colors
 * and the radius, spread and offset from BottomAppBarDefaults.
 */
package bottomappbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.shadow.Shadow
import theme.VallarelThemeTokens

@Composable
fun bottomAppBarActionShadow(): Shadow = Shadow(
    radius = BottomAppBarDefaults.actionMinSize,
    color = if (isSystemInDarkTheme()) {
        VallarelThemeTokens.colors.palette.shadowDark.copy(alpha = 0.5f)
    } else {
        VallarelThemeTokens.colors.palette.neutral.shadowLight.copy(alpha = 0.5f)
    },
    spread = BottomAppBarDefaults.actionShadowElevation,
    offset = BottomAppBarDefaults.actionShadowOffset,
)
