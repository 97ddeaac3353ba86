/*
 * Provides top app bar buttons in two overloads. The drawable-based overload builds an AppBarIcon
 * and hands it to the slot-based overload. That overload wraps the content in a badged circular
 * IconButton, which passes its Action to the handler from LocalActionHandler on click.
 */
package app.ui.topappbar

import activity.LocalActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.vallarel.coreui.appbaricon.BadgeType
import gr.vallarel.coreui.appbaricon.UiAppBarBadgedAction
import vallarel.sdk.action.Action
import theme.ThemeTokens
import ui.appbar.AppBarIcon

/**
 * A 24 dp icon inside a 40 dp button leaves 16 dp of the button's width around the icon.
 */
private val buttonSize = 40.dp
private val iconSize = 24.dp

@Composable
fun UiTopAppBarAction(
    iconRes: Int,
    action: Action,
    color: Color = ThemeTokens.colors.icons().appBar().secondary(),
    size: Dp = iconSize,
    badgeColor: Color = ThemeTokens.colors.surfaces().actions().background(),
    badgeType: BadgeType = BadgeType.None
) {
    // The size parameter reaches only AppBarIcon, while the button itself stays at buttonSize.
    UiTopAppBarAction(action, badgeColor, badgeType) {
        AppBarIcon(
            icon = iconRes,
            color = color,
            size = size
        )
    }
}

@Composable
fun UiTopAppBarAction(
    action: Action,
    badgeColor: Color,
    badgeType: BadgeType = BadgeType.None,
    content: @Composable () -> Unit
) {
    val actionHandler = LocalActionHandler.current
    // The badged wrapper gets badgeType, which is None unless the caller sets it, and holds the
    // whole button.
    UiAppBarBadgedAction(type = badgeType) {
        // Circular button filled with badgeColor
        IconButton(
            onClick = {
                actionHandler.invoke(action)
            },
            modifier = Modifier
                .background(badgeColor, shape = CircleShape)
                .size(buttonSize)
        ) {
            content()
        }
    }
}
