/*
 * Lays out a row of small text buttons, one for each cart action link, wrapping onto new lines
 * when the row runs out of width. Tapping a button passes that link's action to runAction.
 */
package gr.vallarel.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.CartActionLink
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import vallarel.sdk.action.Action
import theme.ThemeTokens

@Composable
fun CartLineItemLinks(
    uiItems: List<CartActionLink>,
    runAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        verticalArrangement = Arrangement.Center,
    ) {
        // Buttons keep list order and follow the theme's small spacing; an empty list draws an
        // empty row.
        uiItems.forEach { item ->
            ButtonText(
                text = item.text,
                buttonSize = ButtonSize.SmallSize,
                onClick = {
                    runAction(item.action)
                },
            )
        }
    }
}
