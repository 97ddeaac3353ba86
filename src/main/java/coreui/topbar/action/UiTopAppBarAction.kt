/*
 * Renders top app bar icon buttons that pass their Action to the handler from LocalActionHandler
 * when tapped. The two public overloads differ only in where the icon comes from, an ImageVector
 * or a drawable resource id. Both hand the icon as content to the private overload, which applies
 * the caller's modifier, sizes the IconButton to ActionSize and tints the icon.
 */
package coreui.topbar.action

import activity.LocalActionHandler
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import vallarel.sdk.action.Action
import theme.ThemeTokens

@Composable
private fun UiTopAppBarAction(
    action: Action,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val actionHandler = LocalActionHandler.current
    // The click lambda is remembered with both handler and action as keys, so it is rebuilt only
    // when one of them changes and otherwise stays the same instance across recompositions.
    val onClick = remember(actionHandler, action) {
        fun() {
            actionHandler.invoke(action)
        }
    }
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(ActionSize),
    ) {
        content()
    }
}

private val ActionSize = 38.dp

@Composable
fun UiTopAppBarAction(
    imageVector: ImageVector,
    action: Action,
    modifier: Modifier = Modifier,
    tint: Color = ThemeTokens.colors.content.icon.primary,
) {
    UiTopAppBarAction(
        action = action,
        modifier = modifier,
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = tint,
        )
    }
}

@Composable
fun UiTopAppBarAction(
    id: Int,
    action: Action,
    modifier: Modifier = Modifier,
    tint: Color = ThemeTokens.colors.content.icon.primary,
) {
    UiTopAppBarAction(
        action = action,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(id = id),
            contentDescription = null,
            tint = tint,
        )
    }
}
