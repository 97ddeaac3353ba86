/*
 * Renders bottom app bar buttons, either as one circular button or as a pill-shaped row of
 * buttons, each wrapped in a badge for its item's badge type. A click gives confirm haptic
 * feedback and then passes the item's action to the handler from LocalActionHandler. The row also
 * reports the window position of any GoToCart button through onCartPositioned.
 */
package bottomappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import activity.LocalActionHandler
import gr.vallarel.coreui.appbaricon.UiAppBarBadgedAction
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import vallarel.sdk.router.GoToCart
import theme.VallarelThemeTokens

/**
 * Shared height: it sets the single action's square size and the row's height, and half of it (28
 * dp) makes the row's ends fully round.
 */
val BottomAppBarHeight = 56.dp

@Composable
fun UiBottomAppBarAction(
    item: BottomBarItem,
    modifier: Modifier = Modifier
) {
    // Both locals are read here during composition, because a composition local cannot be read
    // from inside the plain click callback.
    val hapticFeedback = LocalHapticFeedback.current
    val onAction = LocalActionHandler.current

    UiAppBarBadgedAction(item.badgeType) {
        // The caller's modifier is applied before the size, and dropShadow comes before
        // background, so the shadow is painted beneath the filled circle.
        IconButton(
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.Confirm)
                onAction(item.action)
            },
            modifier = modifier
                .size(BottomAppBarHeight)
                .dropShadow(CircleShape, bottomAppBarActionShadow())
                .background(VallarelThemeTokens.colors.palette.neutral.surface, CircleShape),
        ) {
            BottomBarItemContent(item)
        }
    }
}

@Composable
fun UiBottomAppBarActions(
    items: List<BottomBarItem>,
    onCartPositioned: (Offset) -> Unit = {},
) {
    val hapticFeedback = LocalHapticFeedback.current
    val onAction = LocalActionHandler.current

    Row(
        modifier = Modifier
            .height(BottomAppBarHeight)
            .dropShadow(RoundedCornerShape(BottomAppBarHeight / 2), bottomAppBarActionShadow())
            .background(
                VallarelThemeTokens.colors.palette.neutral.surface,
                RoundedCornerShape(BottomAppBarHeight / 2)
            )
            .padding(horizontal = VallarelThemeTokens.dimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(
            VallarelThemeTokens.dimens.itemSpacing,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty list still draws an empty pill with its height, shadow and horizontal padding.
        for (item in items) {
            UiAppBarBadgedAction(item.badgeType) {
                // Only the cart action reports where it sits on screen.
                val positionModifier = if (item.action is GoToCart) {
                    // This fires whenever the button's global placement may have changed and
                    // passes its top-left corner in window coordinates, for example Offset(200f,
                    // 900f) for a button placed at x 200, y 900. If there are several GoToCart
                    // items, each one reports.
                    Modifier.onGloballyPositioned { coordinates ->
                        onCartPositioned(coordinates.localToWindow(Offset.Zero))
                    }
                } else {
                    Modifier
                }
                IconButton(
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.Confirm)
                        onAction(item.action)
                    },
                    modifier = Modifier.then(positionModifier),
                ) {
                    BottomBarItemContent(item)
                }
            }
        }
    }
}
