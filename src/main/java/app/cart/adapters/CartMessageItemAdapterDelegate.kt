package app.cart.adapters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.CartItemSurface
import cartmessage.CartMessageUiItem
import cartmessage.UiCartMessage
import vallarel.sdk.action.Action

/**
 * Wraps the message UI in the shared cart surface so it matches the other cart rows.
 */
@Composable
private fun CartMessageUiItem.ViewHolderContent(onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    CartItemSurface(modifier = modifier) {
        UiCartMessage(uiModel = this, onAction = onAction)
    }
}
