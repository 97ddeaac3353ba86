/*
 * Displays a "bought together" container whose type is SELECTABLE, in one of two modes chosen by
 * its expanded flag. Collapsed mode shows the items in a flexbox row, with a PlusItem between each
 * pair, above a footer holding a title and the total price. Expanded mode swaps the nested list to
 * a vertical LinearLayoutManager with a new adapter, and shows a Compose add-to-cart button whose
 * caption gives the count. A SELECTION payload updates only the expanded footer. Because the
 * holder changes its list's adapter and layout manager between modes, the collapsed path checks
 * for and restores the flexbox setup. Clicks from footers and nested cells go to the listener
 * given to the delegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import boughttogether.BoughtTogetherSkuType
import app.ui.binding.BoughtTogetherSelectableBinding
import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart
import gr.vallarel.addtocart.mvi.BuyTogetherSource
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.PlusItem
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.domain.entities.sku.AddToCartParams
import sku.ui.BoughtTogetherAdapter

/**
 * addToCartProxy and onAddToCartSideEffect are only passed to the Compose add-to-cart button, and
 * the PriceFormatter formats every price shown.
 */
class SelectableBoughtTogetherAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (sideEffect: AddToCartSideEffect) -> Unit,
    private val adapterCellDataProvider: PriceFormatter,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = BoughtTogetherSelectableBinding.inflate(inflater, parent, false)
        return BoughtTogetherViewHolder(binding, context, adapterCellDataProvider)
    }

    /**
     * Containers of any other type return false, so some other delegate has to claim them.
     */
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean =
        position >= 0 &&
            position < items.size &&
            items[position] is BoughtTogetherSkuContainerItem &&
            (items[position] as BoughtTogetherSkuContainerItem).type == BoughtTogetherSkuType.SELECTABLE

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val item = items[position] as BoughtTogetherSkuContainerItem
        // A partial bind happens only when the payloads contain SELECTION, for example after
        // notifyItemChanged(position, SELECTION). Any other payload, or none, leads to a full
        // bind.
        if (payloads.isNotEmpty() && payloads.contains(BoughtTogetherPayload.SELECTION)) {
            (holder as BoughtTogetherViewHolder).bindSelectionChanged(item)
        } else {
            (holder as BoughtTogetherViewHolder).bind(item)
        }
    }

    /**
     * This is used as a RecyclerView payload to ask for a selection-only refresh.
     */
    enum class BoughtTogetherPayload { SELECTION }

    private inner class BoughtTogetherViewHolder(
        private val binding: BoughtTogetherSelectableBinding,
        private val context: Context,
        private val adapterCellDataProvider: PriceFormatter,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Every holder starts set up for collapsed mode, so a first bind in collapsed mode
            // keeps this flexbox layout manager and adapter.
            setUpPreviewList()

            // These listeners are attached once per holder. The preview footer's tag is set in
            // bind, so a tap delivers the current container item.
            binding.footerPreview.root.setOnClickListener(clickListener)
            binding.footerExpanded.addToCart.setOnClickListener(clickListener)
        }

        private fun setUpPreviewList() {
            // Flexbox layout settings
            binding.list.layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = 2
                alignItems = 2
                flexDirection = 0
                flexWrap = 0
            }

            // The nested adapter hands the delegate's click listener to the cells it creates.
            binding.list.adapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<BoughtTogetherSkuListItem>(binding.list.context, clickListener)
                .setDefaultFactoryDelegate(::createBoughtTogetherCell)
                .setDefaultFactoryDelegate(::createSingleItemCell)
                .build()
        }

        @Suppress("UNUSED_PARAMETER")
        fun createSingleItemCell(
            context: Context,
            layoutInflater: LayoutInflater,
            listener: View.OnClickListener?,
        ): AdapterDelegate<BoughtTogetherSkuListItem> {
            return BoughtTogetherAdapter(context, layoutInflater)
        }

        fun createBoughtTogetherCell(
            context: Context,
            inflater: LayoutInflater,
            listener: View.OnClickListener?,
        ): AdapterDelegate<BoughtTogetherSkuListItem> {
            // The cell receives the listener supplied by the adapter builder.
            return BoughtTogetherAdapterDelegate(context, inflater, listener!!)
        }

        private fun createNestedItemCell(
            holder: BoughtTogetherViewHolder,
            context: Context,
            inflater: LayoutInflater,
            listener: View.OnClickListener?,
        ): AdapterDelegate<BoughtTogetherSkuListItem> {
            // Nested cells in expanded mode use the same PriceFormatter as this holder.
            return BoughtTogetherAdapterDelegate4(context, inflater, listener!!, holder.adapterCellDataProvider)
        }

        /**
         * This puts a PlusItem between each pair of adjacent items and none after the last one.
         * For example, [A, B, C] becomes [A, Plus, B, Plus, C], a single item gives [A], and an
         * empty list gives an empty list.
         */
        private fun buildItemsWithPlus(data: BoughtTogetherSkuContainerItem): MutableList<BoughtTogetherSkuListItem> {
            val dataList = mutableListOf<BoughtTogetherSkuListItem>()
            data.items.forEachIndexed { index, item ->
                dataList.add(item)
                if (index != data.items.size - 1) {
                    dataList.add(PlusItem())
                }
            }
            return dataList
        }

        /**
         * The full params are wrapped in a BuyTogetherSource and drawn into the given ComposeView,
         * with the proxy and side-effect callback handling the cart flow.
         */
        private fun bindAddToCart(addToCart: ComposeView, addToCartParams: AddToCartParams, buttonCaption: String?) = addToCart.renderAddToCart(
            source = BuyTogetherSource(addToCartParams),
            showType = AddToCartShowType.ONLY_BORDER,
            proxy = addToCartProxy,
            onSideEffect = onAddToCartSideEffect,
            mode = Unchanged,
            caption = buttonCaption
        )

        fun bind(data: BoughtTogetherSkuContainerItem) {
            // An expanded container gets the selectable list. Otherwise the collapsed preview
            // below is shown.
            if (data.expanded) {
                bindSelectableList(data)
            } else {
                // The preview title is formatted with the total number of items, not the number
                // selected.
                binding.footerPreview.fbtPreviewTitle.text = itemView.context.getString(R.string.fbt_add_to_cart_preview_action, data.items.size)
                binding.footerPreview.fbtPreviewPrice.text = adapterCellDataProvider.buildPrice(data.totalPrice, false)
                // Tagging the footer with the container lets the click listener know which
                // container was tapped.
                binding.footerPreview.root.tag = data
                binding.footerPreview.root.visibility = View.VISIBLE
                binding.footerExpanded.root.visibility = View.GONE
                // Expanded mode installs a LinearLayoutManager, so a recycled holder rebound in
                // collapsed mode rebuilds the flexbox layout manager and preview adapter here.
                if (binding.list.layoutManager !is FlexboxLayoutManager) {
                    setUpPreviewList()
                }

                (binding.list.adapter as ItemListAdapter<BoughtTogetherSkuListItem>).setItems(
                    buildItemsWithPlus(data)
                )
            }
        }

        fun bindSelectableList(data: BoughtTogetherSkuContainerItem) {
            // A new adapter is built on every expanded bind, and its cells come from
            // createNestedItemCell instead of the preview factories.
            binding.list.adapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<BoughtTogetherSkuListItem>(binding.list.context, clickListener)
                .setDefaultFactoryDelegate { context, inflater, listener ->
                    createNestedItemCell(this, context, inflater, listener)
                }
                .build()

            // Only the left padding is changed, and the other three sides keep their current
            // values.
            binding.list.setPadding(
                binding.list.context.resources.getDimensionPixelSize(R.dimen.default_padding_4),
                binding.list.paddingTop,
                binding.list.paddingRight,
                binding.list.paddingBottom
            )
            // The second argument depends on the total item count, so a container with one item
            // passes false.
            binding.footerExpanded.totalPrice.text = adapterCellDataProvider.buildPrice(data.totalPrice, data.items.size != 1)

            binding.list.layoutManager = LinearLayoutManager(binding.list.context, LinearLayoutManager.VERTICAL, false)
            (binding.list.adapter as ItemListAdapter<BoughtTogetherSkuListItem>).setItems(
                data.items
            )

            // The item count both chooses the plural form and fills the format argument. For
            // example, 3 items selects the plural for 3 and inserts 3.
            val quantityString = itemView.context.resources.getQuantityString(
                R.plurals.fbt_add_to_cart_action,
                data.items.size,
                data.items.size
            )
            // The full bind uses addToCartParams, while a selection change uses
            // transientCartParams.
            bindAddToCart(binding.footerExpanded.addToCart, data.addToCartParams, quantityString)

            binding.footerPreview.root.visibility = View.GONE
            binding.footerExpanded.root.visibility = View.VISIBLE
        }

        fun bindSelectionChanged(item: BoughtTogetherSkuContainerItem) {
            // When nothing is selected, only the info text is shown, and the button and price keep
            // whatever they last rendered.
            val selectedCount = item.items.filter { it.selected }.size
            if (selectedCount == 0) {
                binding.footerExpanded.noSelectedInfo.visibility = View.VISIBLE
                binding.footerExpanded.selectedGroup.visibility = View.GONE
            } else {
                binding.footerExpanded.noSelectedInfo.visibility = View.GONE
                binding.footerExpanded.selectedGroup.visibility = View.VISIBLE
                val quantityString = itemView.context.resources.getQuantityString(
                    R.plurals.fbt_add_to_cart_action,
                    selectedCount,
                    selectedCount
                )
                // transientCartParams is the params set used to render the button after a
                // selection change.
                bindAddToCart(binding.footerExpanded.addToCart, item.transientCartParams, quantityString)

                // The price comes from item.totalPrice, and the flag depends on the total item
                // count rather than on selectedCount.
                binding.footerExpanded.totalPrice.text = adapterCellDataProvider.buildPrice(item.totalPrice, item.items.size != 1)
            }
        }
    }
}
