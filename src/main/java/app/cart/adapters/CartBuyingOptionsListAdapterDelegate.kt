/*
 * Renders cart buying-options rows inside a RecyclerView through Compose. The delegate claims
 * positions that hold CartItemBuyingOptions and gives each holder its own ComposeView. Binding
 * only swaps a snapshot state value that the holder's composable reads. Option selection and
 * actions go straight to the two constructor callbacks.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.cart.buyingoptions.UiCartBuyingOptions
import app.cart.buyingoptions.toUiItems
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemBuyingOptions
import vallarel.sdk.action.Action
import theme.setThemedContent

class CartBuyingOptionsListAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val selectOption: (optionId: Int) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<CartItem>(context, inflater, null, emptyList()) {

    override fun isForViewType(items: List<CartItem>, position: Int): Boolean =
        items[position] is CartItemBuyingOptions

    /**
     * Relies on isForViewType having matched this position; any other item type here would throw
     * ClassCastException on the cast.
     */
    override fun bindItem(
        items: List<CartItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any?>,
    ) {
        (viewHolder as CartBuyingOptionsViewHolder).bind(items[position] as CartItemBuyingOptions)
    }

    override fun createViewHolder(parent: ViewGroup): CartBuyingOptionsViewHolder {
        val context = parent.context
        val composeView = ComposeView(context)
        return CartBuyingOptionsViewHolder(composeView)
    }

    inner class CartBuyingOptionsViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * Starts as null, so the holder draws nothing until bind runs. Writing a new value
         * triggers recomposition instead of rebuilding the view.
         */
        private val options = mutableStateOf<CartItemBuyingOptions?>(null)

        init {
            // Content is set once per holder in init. Later binds reuse this composition and only
            // change the state it reads.
            composeView.setThemedContent {
                // If toUiItems returns null, the row composes to empty content.
                options.value?.toUiItems()?.let { uiItem ->
                    UiCartBuyingOptions(
                        uiItems = uiItem,
                        selectOption = selectOption,
                        onAction = onAction,
                    )
                }
            }
        }

        fun bind(item: CartItemBuyingOptions) {
            options.value = item
        }
    }
}
