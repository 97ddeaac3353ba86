/*
 * Shows a single product box as a RecyclerView row by hosting Compose content in a ComposeView.
 * Each holder sets its composable once, in init, and that content reads two snapshot-state fields.
 * bind only writes those fields, which makes Compose recompose with the new product instead of
 * rebuilding the view. Currency, button mode, cart proxy and both callbacks are fixed per delegate
 * and passed unchanged to UiProductBox.
 */
package product.sku.titles

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.productbox.UiProductBox
import app.productbox.toProductBoxUiItem
import app.fragment.CurrencyFormatter
import app.fragment.createScaledFormatter
import app.fragment.createWholeFormatter
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.ui.sku.prices.presentation.ProductBoxListItem
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.product.ProductBox
import theme.VallarelThemeTokens
import theme.setThemedContent
import addtocart2.AddToCartProxy

/**
 * No click listener goes to the base class; all interaction goes through onAddToCartSideEffect and
 * onAction inside the composable.
 */
class ProductBoxAdapterDelegate(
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
        return ViewHolder(
            ComposeView(context)
        )
    }

    override fun isForViewType(items: List<ProductListItem>, position: Int): Boolean {
        return items[position] is ProductBoxListItem
    }

    /**
     * Payloads are ignored: every bind replaces both state fields in full.
     */
    override fun onBindViewHolder(
        items: List<ProductListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as ViewHolder
        holder.bind(items[position] as ProductBoxListItem)
    }

    private inner class ViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        // Price formatters cached per currency decimal digits
        private val formatterCache = mutableMapOf<Int, CurrencyFormatter>()
        /**
         * Both fields start null, so a newly created holder draws nothing until bind has run.
         */
        private var box by mutableStateOf<ProductBox?>(null)
        private var source by mutableStateOf<AddToCartProductSource?>(null)

        init {
            // Keeps the composition alive across detach while the holder is recycled, and releases
            // it when the holder is discarded from the pool or detached outside a pooling container.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            composeView.setThemedContent {
                // If either field is null the lambda returns early with no content, so a row needs
                // both its box and its add-to-cart source to appear.
                val localSource = source ?: return@setThemedContent

                // currency is a delegate property that never changes, so the key is the same on
                // every call and the map keeps at most one formatter per holder; the whole and
                // scaled formatters below are instead created on each recomposition.
                val formatter = formatterCache.getOrPut(currency.decimalDigits) {
                    CurrencyFormatter.forCurrency(currency)
                }

                val item = box?.toProductBoxUiItem(
                    currency,
                    formatter,
                    createWholeFormatter(currency),
                    createScaledFormatter(currency)
                ) ?: return@setThemedContent

                // TODO Consider using a Decoration
                Box(Modifier.background(VallarelThemeTokens.colors.background.surface.primary)) {
                    // Keying by productId makes Compose drop the state remembered inside
                    // UiProductBox when a recycled holder is bound to a different product, rather
                    // than carrying it over; rebinding the same product id keeps it.
                    key(localSource.productId) {
                        UiProductBox(
                            uiItem = item,
                            addToCartSource = localSource,
                            addToCartButtonMode = addToCartButtonMode,
                            addToCartProxy = addToCartProxy,
                            onAddToCartSideEffect = onAddToCartSideEffect,
                            onAction = onAction,
                            modifier = Modifier
                                .padding(horizontal = VallarelThemeTokens.spacing.medium)
                                .padding(bottom = VallarelThemeTokens.spacing.medium),
                        )
                    }
                }
            }
        }

        /**
         * Assigning values equal to the current ones triggers no recomposition, since
         * mutableStateOf compares with structural equality by default.
         */
        fun bind(item: ProductBoxListItem) {
            box = item.productBox
            source = item.addToCartSource
        }
    }
}
