/*
 * Renders one list row that shows a set of SKU items joined by plus markers, a total price and a
 * single add-to-cart button for the whole set. The outer delegate claims only
 * BoughtTogetherSkuContainerItem rows of type NON_SELECTABLE. For each such row it creates a view
 * holder that owns a nested RecyclerView, and that nested list's layout manager and adapter are
 * set up once when the holder is built. Each bind then replaces the nested items, the price text
 * and the Compose add-to-cart button. Actions from the nested cells reach onAction, and
 * add-to-cart side effects reach onAddToCartSideEffect.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart
import com.google.android.flexbox.FlexboxLayoutManager
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.PlusItem
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sku.AddToCartParams
import boughttogether.BoughtTogetherSkuType
import sku.ui.BoughtTogetherAdapter

/**
 * adapterCellDataProvider formats the total price and is also handed to the nested SKU cells.
 * addToCartProxy and onAddToCartSideEffect are reused for every button this delegate renders.
 */
class BoughtTogetherAdapterDelegate2(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * The container layout is inflated without attaching it to the parent, because the
     * RecyclerView attaches it itself. The delegate's clickListener is passed on to the nested
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BoughtTogetherViewHolder(
            inflater.inflate(R.layout.cell_bought_together_container, parent, false),
            context,
            adapterCellDataProvider,
            clickListener
        )

    /**
     * The bounds check comes first, so an out-of-range position returns false instead of throwing.
     * Container items of any type other than NON_SELECTABLE are left to other delegates.
     */
    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean =
        position in items.indices && items[position] is BoughtTogetherSkuContainerItem &&
            (items[position] as BoughtTogetherSkuContainerItem).type == BoughtTogetherSkuType.NON_SELECTABLE

    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // This unchecked cast relies on isForViewType having matched this position. The payload is
        // ignored, so every bind redraws the whole row.
        val item = items[position] as BoughtTogetherSkuContainerItem

        (viewHolder as BoughtTogetherViewHolder).bind(item)
    }

    /**
     * The holder is an inner class so it can reach the outer delegate's addToCartProxy,
     * onAddToCartSideEffect and onAction.
     */
    inner class BoughtTogetherViewHolder(
        itemView: View,
        context: Context,
        private val adapterCellDataProvider: PriceFormatter,
        private val onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val totalPriceView: TextView = findView(R.id.fbt_cell_total_price)
        private val addToCartView: ComposeView = findView(R.id.fbt_add_to_cart)
        /**
         * The layout manager and adapter are built once per holder, so a recycled holder keeps
         * them and bind only swaps the items. Inside apply, this refers to the RecyclerView, which
         * is why the labelled this@ forms are used for the holder and the delegate.
         */
        private val itemsView: RecyclerView = findView<RecyclerView>(android.R.id.list).apply {
            // Flexbox layout options for the items row
            layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = 2
                alignItems = 4
                flexDirection = 0
                flexWrap = 0
            }
            // Adapter with delegates for the SKU items and the plus icons
            adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(context, onClickListener)
                .addDelegateFactory { context, inflater, listener ->
                    createSkuItemDelegate(
                        this@BoughtTogetherViewHolder,
                        this@BoughtTogetherAdapterDelegate2,
                        context,
                        inflater,
                        listener!!
                    )
                }
                .addDelegateFactory { context, inflater, listener ->
                    createPlusItemDelegate(
                        context,
                        inflater,
                        listener!!
                    )
                }
                .build()
        }

        /**
         * Puts a PlusItem between neighbouring items but not after the last one. For example, [A,
         * B, C] becomes [A, +, B, +, C], a single item gives [A], and an empty list stays empty.
         */
        private fun buildItems(data: BoughtTogetherSkuContainerItem): List<BoughtTogetherSkuListItem> = buildList {
            data.items.forEachIndexed { index, item ->
                add(item)
                if (index != data.items.size - 1) {
                    add(PlusItem())
                }
            }
        }

        /**
         * Wraps the params in BuyTogetherSource so the button acts on the whole set. The
         * border-only style and the Unchanged mode are fixed here, and only the caption and params
         * change per bind.
         */
        private fun renderAddToCart(
            addToCart: ComposeView,
            addToCartParams: AddToCartParams,
            buttonCaption: String
        ) {
            addToCart.renderAddToCart(
                source = BuyTogetherSource(addToCartParams),
                showType = AddToCartShowType.ONLY_BORDER,
                proxy = addToCartProxy,
                onSideEffect = onAddToCartSideEffect,
                mode = Unchanged,
                caption = buttonCaption,
            )
        }

        /**
         * The nested SKU cells get this holder's formatter and the outer delegate's onAction, so
         * their actions go to the same callback as the outer list.
         */
        private fun createSkuItemDelegate(
            holder: BoughtTogetherViewHolder,
            delegate: BoughtTogetherAdapterDelegate2,
            context: Context,
            inflater: LayoutInflater,
            listener: View.OnClickListener
        ): AdapterDelegate<*> = BoughtTogetherAdapterDelegate3(
            context = context,
            inflater = inflater,
            onClickListener = listener,
            adapterCellDataProvider = holder.adapterCellDataProvider,
            onAction = delegate.onAction,
        )

        private fun createPlusItemDelegate(
            context: Context,
            layoutInflater: LayoutInflater,
            listener: View.OnClickListener
        ): AdapterDelegate<*> = BoughtTogetherAdapter(context, layoutInflater)

        fun bind(data: BoughtTogetherSkuContainerItem) {
            // The cast assumes the builder's adapter is an AbstractRecyclerViewAdapter. setItems
            // replaces the whole nested list on every bind.
            val adapter = itemsView.adapter as AbstractRecyclerViewAdapter<BoughtTogetherSkuListItem>
            adapter.setItems(buildItems(data))

            totalPriceView.text = adapterCellDataProvider.buildPrice(
                data.totalPrice,
                data.hasMultipleShopsCount,
            )

            // The item count is passed twice: the first picks the plural form and the second fills
            // the placeholder. For example, 3 items selects the form for 3 and inserts 3.
            val buttonCaption = itemView.context.resources.getQuantityString(
                R.plurals.fbt_add_to_cart_action,
                data.items.size,
                data.items.size
            )
            // This runs on every bind, so a recycled holder's button always carries the current
            // set's params.
            renderAddToCart(
                addToCart = addToCartView,
                addToCartParams = data.addToCartParams,
                buttonCaption = buttonCaption
            )
        }
    }
}
