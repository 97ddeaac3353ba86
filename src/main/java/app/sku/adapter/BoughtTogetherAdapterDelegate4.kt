/*
 * Adapts bought-together SKU items into selectable cells. The adapter framework asks isForViewType
 * which positions hold a BoughtTogetherSkuItem and inflates one selectable layout per holder. On
 * each bind it hands the item, the action requests that match it, and the shared cell delegate to
 * SkuViewHolder. The cell delegate and every holder read the same components list from the base
 * class. Binding also rewires the root click listener and tags the checkbox with the current item.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import gr.vallarel.utils.PriceFormatter

/**
 * Renders "Bought together" cells through [SkuViewHolder], using the shared
 * [BoughtTogetherCellDelegate] for binding. Clicks on the cell root are forwarded to the
 * delegate's click listener.
 */
internal class BoughtTogetherAdapterDelegate4(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
) : AdapterDelegate<BoughtTogetherSkuListItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Built once per adapter delegate and reused for every bound holder; the lambda reads
     * components each time it is called, not when the delegate is constructed.
     */
    private val cellDelegate = BoughtTogetherCellDelegate(
        listingSkuCellComponentsFactory = CellDataSource(listingSkuCellComponents = { components }),
        adapterCellDataProvider = adapterCellDataProvider,
        context = context,
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView needs a detached view from onCreateViewHolder
        // and attaches it itself.
        val view = inflater.inflate(
            R.layout.cell_bought_together_sku_item_selectable,
            parent, false
        )
        return SkuViewHolder<BoughtTogetherSkuItem>(view, clickListener, null, cellComponents = components)
    }

    /**
     * The bounds check makes an out-of-range position answer false instead of throwing.
     */
    override fun isForViewType(items: MutableList<BoughtTogetherSkuListItem>, position: Int): Boolean =
        position in items.indices && items[position] is BoughtTogetherSkuItem

    override fun onBindViewHolder(
        items: MutableList<BoughtTogetherSkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val item = items[position] as BoughtTogetherSkuItem
        // Only requests aimed at this item's SKU reach the holder; a full bind arrives with empty
        // payloads, so the list is then empty.
        val actionRequests = payloads
            .filterIsInstance<SkuActionRequest>()
            .filter { it.skuId == item.baseObjectId }
        (holder as SkuViewHolder<BoughtTogetherSkuItem>).apply {
            setTag(item.action)
            // Set again on every bind, so a recycled holder replaces any listener from its earlier
            // item.
            itemView.setOnClickListener { view -> this@BoughtTogetherAdapterDelegate4.clickListener.onClick(view) }
            bind(item, actionRequests, cellDelegate)
            bindCheckbox(getCheckBoxView(), item)
        }
    }

    private fun bindCheckbox(
        checkbox: CheckBox?,
        item: BoughtTogetherSkuItem,
    ) {
        // A null checkbox is skipped; otherwise its tag carries the current item, so code handling
        // the checkbox can recover which SKU it belongs to.
        checkbox?.apply {
            tag = item
        }
    }

}
