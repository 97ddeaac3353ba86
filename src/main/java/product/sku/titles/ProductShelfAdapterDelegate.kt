/*
 * Shows a shelf of several product boxes as one RecyclerView row by hosting Compose content in a
 * ComposeView. The composable is set once per holder and reads a snapshot-state list; bind swaps
 * that list. The content maps the list to cart items and passes them, together with the fixed
 * currency, button mode, proxy and callbacks, to UiProductBoxShelf.
 */
package product.sku.titles

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.productbox.UiProductBoxShelf
import app.productbox.toCartItems
import app.fragment.CurrencyFormatter
import app.fragment.createScaledFormatter
import app.fragment.createWholeFormatter
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import gr.vallarel.ui.sku.prices.presentation.ProductShelfListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.product.ProductBox
import theme.VallarelThemeTokens
import theme.setThemedContent
import addtocart2.AddToCartProxy

class ProductShelfAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val currency: Currency,
    private val addToCartButtonMode: AddToCartButtonMode,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ProductListItem>(
    context,
    inflater,
    null,
    emptyList(),
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ComposeView(context))
    }

    override fun isForViewType(items: List<ProductListItem>, position: Int): Boolean {
        return items[position] is ProductShelfListItem
    }

    override fun onBindViewHolder(
        items: List<ProductListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType routes only ProductShelfListItem positions to this
        // delegate.
        holder as ViewHolder
        holder.bind(items[position] as ProductShelfListItem)
    }

    private inner class ViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        // Price formatters cached per currency decimal digits
        private val formatterCache = mutableMapOf<Int, CurrencyFormatter>()
        /**
         * Defaults to an empty list and has no early return, so an unbound holder still composes
         * the background Box and a shelf built from that empty list.
         */
        private var shelfItems by mutableStateOf<List<Pair<ProductBox, AddToCartProductSource>>>(emptyList())

        init {
            composeView.setThemedContent {
                // The key never changes because currency is fixed for the delegate, so this cache
                // holds a single formatter; the whole and scaled formatters are built again on
                // every recomposition.
                val formatter = formatterCache.getOrPut(currency.decimalDigits) {
                    CurrencyFormatter.forCurrency(currency)
                }
                val boxes = shelfItems.toCartItems(
                    currency,
                    formatter,
                    createWholeFormatter(currency),
                    createScaledFormatter(currency)
                )

                // Only horizontal padding is applied here; there is no bottom spacing and no key
                // around the shelf content.
                Box(Modifier.background(VallarelThemeTokens.colors.background.surface.primary)) {
                    UiProductBoxShelf(
                        uiItem = boxes,
                        addToCartButtonMode = addToCartButtonMode,
                        addToCartProxy = addToCartProxy,
                        onAddToCartSideEffect = onAddToCartSideEffect,
                        onAction = onAction,
                        contentPadding = PaddingValues(
                            horizontal = VallarelThemeTokens.spacing.medium,
                        )
                    )
                }
            }
        }

        /**
         * Replaces the whole list, where each pair couples a product box with its add-to-cart
         * source; setting an equal list causes no recomposition, because the state compares values
         * structurally by default.
         */
        fun bind(item: ProductShelfListItem) {
            shelfItems = item.productBoxes
        }
    }
}
