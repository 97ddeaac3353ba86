/*
 * Draws a thin divider whose thickness and colour come from theme tokens; callers control only the
 * modifier.
 */
package app.ui.categorynav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Divider
import theme.ThemeTokens

@Composable
internal fun CategoryNavigationModalDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        thickness = ThemeTokens.shapes.stroke.thin,
        color = ThemeTokens.colors.outline.divider.color,
    )
}
