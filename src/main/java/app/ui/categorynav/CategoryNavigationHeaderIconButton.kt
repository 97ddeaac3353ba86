/*
 * Draws a painter inside a navigation icon button and passes the click handler and modifier to the
 * button itself.
 */
package app.ui.categorynav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.theme.IconCompose
import app.theme.NavigationIconButton
import theme.ThemeTokens

@Composable
internal fun CategoryNavigationHeaderIconButton(
    painter: Painter, onClick: () -> Unit, modifier: Modifier = Modifier
) = NavigationIconButton(onClick, modifier) {
    // No content description is given, so the icon carries no spoken label of its own.
    IconCompose(
        painter = painter,
        contentDescription = null,
        tint = ThemeTokens.colors.icon.navigation.tint
    )
}
