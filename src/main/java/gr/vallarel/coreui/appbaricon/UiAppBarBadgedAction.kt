package gr.vallarel.coreui.appbaricon

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * Component that represents an action or an item of the bottom app bar or the top app bar.
 *
 * Example usage:
 *
 * ```
 * // App bar icon
 * UiAppBarBadgedAction {
 *              UiAppBarAction(
 *                  onClick = { doSomething() },
 *                  content = {
 *                      UiIcon(
 *                          icon = UiIcons.cart,
 *                          contentDescription = null
 *                      )
 *                  }
 *              )
 *  }
 *
 * ```
 * @param type the type of badge of the action's item
 * @param content child
 */
@Composable
fun UiAppBarBadgedAction(
    type: BadgeType = BadgeType.None,
    content: @Composable () -> Unit
) {
    // The badge lambda always runs, and for None it emits nothing, so the content keeps the same
    // layout with or without a badge.
    BadgedBox(
        badge = { UiBarActionBadge(type) },
        content = { content() }
    )
}

@Composable
private fun UiBarActionBadge(
    type: BadgeType
) {
    when (type) {
        is BadgeType.Counter -> {
            // The x offset is negated and the y offset is positive, moving the counter left and
            // down by the same badgeOffset from BadgedBox's default anchor.
            Badge(
                containerColor = type.backgroundColor,
                // Shifts the counter badge towards the top end corner
                modifier = Modifier.offset(
                    x = -AppTheme.dimens.badgeOffset,
                    y = AppTheme.dimens.badgeOffset
                ),
                content = {
                    Text(
                        text = type.count,
                        color = type.textColor
                    )
                }
            )
        }

        is BadgeType.Dot -> {
            // No content is passed, so Material3 draws the small dot form of Badge with no offset.
            Badge(
                containerColor = type.color
            )
        }

        is BadgeType.None -> Unit
    }
}
