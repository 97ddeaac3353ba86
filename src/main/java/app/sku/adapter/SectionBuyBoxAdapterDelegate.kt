/*
 * Renders the buy-box rows of an SKU list with Compose. isForViewType picks SectionBuyBoxItem
 * rows, each holder owns a ComposeView whose content is installed once, and onBindViewHolder only
 * stores the row's BuyBox in Compose state. On composition the box is converted to a UI item using
 * the currency and a formatter cache shared by all holders. It is then drawn with the add-to-cart
 * proxy, the side-effect callback and the action callback. The SKU source and button mode are
 * fetched from their providers each time the content composes, not fixed at construction.
 */
package app.sku.adapter

import addtocart2.AddToCartProxy
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.AddToCartSideEffect
import app.adapter.AdapterDelegate
import app.fragment.CurrencyFormatter
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionBuyBoxItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.buybox.BuyBox
import theme.setThemedContent
import ui.buybox.buyBox
import ui.buybox.toBuyBoxUiItem

class SectionBuyBoxAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val currency: Currency,
    private val skuSourceProvider: () -> SkuSource,
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode,
    private val onAction: ((Action) -> Unit),
) : AdapterDelegate<SkuListItem>(context, inflater, null, emptyList()) {

    /**
     * Lives as long as the delegate and is passed to toBuyBoxUiItem from every holder's
     * composition, so all holders work with the same map.
     */
    private val cellCache = mutableMapOf<Int, CurrencyFormatter>()

    override fun isForViewType(items: MutableList<SkuListItem>, position: Int) =
        items[position] is SectionBuyBoxItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BuyBoxViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(items: MutableList<SkuListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
        (viewHolder as BuyBoxViewHolder).box = (items[position] as SectionBuyBoxItem).buyBox
    }

    private inner class BuyBoxViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        // Holds the latest buy-box snapshot the Compose content reads from. Observation of
        // this `mutableStateOf` is what forces the content to recompose when a new `buyBox` is
        // bound.
        var box by mutableStateOf<BuyBox?>(null)

        init {
            // Keeps the composition while the view sits in RecyclerView's recycled-view pool, and
            // disposes of it when the view is detached outside a pool or released from the pool.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            composeView.setThemedContent {
                val current = box ?: return@setThemedContent
                // When toBuyBoxUiItem returns null, the row composes nothing and stays empty.
                current.toBuyBoxUiItem(currency, cellCache)?.let { item ->
                    buyBox(
                        item,
                        onAction,
                        addToCartProxy,
                        onAddToCartSideEffect,
                        skuSourceProvider.invoke(),
                        addToCartButtonModeProvider.invoke()
                    )
                }
            }
        }
    }
}
