/*
 * Shows cart message rows through Compose. onCreateViewHolder gives each holder a fresh
 * ComposeView, and onBindViewHolder only assigns the holder's state-backed item. The composable
 * then turns that item into a CartMessageUiItem and draws it inside a CartItemSurface. Actions
 * from the message go to the onAction callback.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import cartmessage.toCartMessageUiItem
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartMessageItem
import vallarel.sdk.action.Action
import theme.setThemedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.CartItemSurface
import cartmessage.CartMessageUiItem
import cartmessage.UiCartMessage

internal class CartMessageItemAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<CartItem> (context, inflater, null, null) {

    override fun isForViewType(items: List<CartItem>, position: Int): Boolean {
        return items[position] is CartMessageItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CartMessageViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<CartItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as CartMessageViewHolder
        // Relies on isForViewType having matched; any other item type here would throw
        // ClassCastException.
        viewHolder.item = items[position] as CartMessageItem
    }

    private inner class CartMessageViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Delegated to snapshot state, so assigning a new item from onBindViewHolder recomposes
         * the content set in init.
         */
        var item: CartMessageItem? by mutableStateOf(null)

        init {
            composeView.setThemedContent {
                // Copies the property into a local so the same value serves as the remember key
                // and as the source of the conversion.
                val item = item
                // Conversion reruns only when the bound item changes by equality. Rebinding an
                // equal item reuses the cached UI item.
                val message = remember(item) { item?.message?.toCartMessageUiItem() }
                // A missing item or message leaves the row empty.
                if (message != null) {
                    message.ViewHolderContent(onAction)
                }
            }
        }
    }
}

/**
 * Wraps the message in the shared cart row surface; the receiver itself is passed to UiCartMessage
 * as uiItem.
 */
@Composable
private fun CartMessageUiItem.ViewHolderContent(onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    CartItemSurface(modifier = modifier) {
        UiCartMessage(uiItem = this, onAction = onAction)
    }
}
