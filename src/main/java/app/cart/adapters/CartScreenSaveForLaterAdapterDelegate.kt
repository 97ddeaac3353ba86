/*
 * Renders the cart's saved-for-later row. The delegate claims positions holding a
 * CartItemSavedItems and wraps a bare ComposeView in a holder. On bind it casts the holder and
 * item back to their concrete types and sets themed Compose content built from the saved-items
 * info. A tap on that content calls the showSavedItems callback given by the owner.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.cart.savedforlater.CartSavedForLater
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemSavedItems
import vallarel.sdk.domain.entities.cart.CartSavedItemsInfo
import theme.setThemedContent

class CartScreenSaveForLaterAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val showSavedItems: () -> Unit
) : AdapterDelegate<CartItem>(context, inflater, null, null) {

    /**
     * The ComposeView is created in code with the parent's context, so no layout is inflated; it
     * shows nothing until bind sets its content.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SaveForLaterViewHolder(
            ComposeView(parent.context)
        )
    }

    /**
     * The casts in onBindViewHolder depend on this check having matched the same position first.
     */
    override fun isForViewType(items: MutableList<CartItem>, position: Int): Boolean =
        items[position] is CartItemSavedItems

    override fun onBindViewHolder(
        items: MutableList<CartItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder as SaveForLaterViewHolder) {
            with(items[position] as CartItemSavedItems) {
                bind(savedItemsInfo)
            }
        }
    }

    /**
     * It is an inner class so the click handler can reach the delegate's showSavedItems callback.
     */
    inner class SaveForLaterViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bind(itemData: CartSavedItemsInfo) {
            // Each bind replaces the whole composition, so a recycled holder shows only the latest
            // item's info.
            composeView.setThemedContent {
                CartSavedForLater(
                    data = itemData,
                    modifier = Modifier
                        .clickable {
                            showSavedItems()
                        }
                )
            }
        }
    }
}
