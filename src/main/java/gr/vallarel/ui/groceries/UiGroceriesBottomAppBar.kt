/*
 * Draws the groceries bottom bar from a GroceriesBottomAppBarState, with a back action pinned to
 * the start and the state's items centred in the remaining width. The items pass through
 * itemsWithBadges, which marks the item whose action equals currentScreenAction as selected and
 * puts a counter badge on the GoToCart item.
 */
package gr.vallarel.ui.groceries

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bottomappbar.UiBottomAppBar
import bottomappbar.UiBottomAppBarActions
import bottomappbar.UiBottomAppBarBackAction
import theme.AppThemeTokens

@Composable
fun UiGroceriesBottomAppBar(state: GroceriesBottomAppBarState) {
    UiBottomAppBar {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = AppThemeTokens.spacing.vertical()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.padding(start = AppThemeTokens.spacing.horizontal()),
                contentAlignment = Alignment.TopStart,
            ) {
                UiBottomAppBarBackAction()
            }

            // itemsWithBadges maps items one to one, so the actions appear only when items is
            // non-empty. With an empty list only the back action stays. weight(1f) gives this area
            // whatever width the back box leaves.
            AnimatedVisibility(
                visible = state.itemsWithBadges().isNotEmpty(),
                modifier = Modifier.weight(1f),
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = AppThemeTokens.spacing.horizontal()),
                    contentAlignment = Alignment.Center,
                ) {
                    // With itemsInCart = 3, the GoToCart item gets a counter badge reading "3".
                    // With 0 it gets BadgeType.None.
                    UiBottomAppBarActions(state.itemsWithBadges())
                }
            }
        }
    }
}
