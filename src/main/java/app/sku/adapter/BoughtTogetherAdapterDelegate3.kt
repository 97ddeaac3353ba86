/*
 * Renders bought-together SKU cells in a RecyclerView whose items are BoughtTogetherSkuListItem.
 * Each holder is a SkuViewHolder built from an inflated layout. On bind, the payloads are narrowed
 * to the SkuActionRequest entries for that item's SKU, and the item, those payloads and one shared
 * BoughtTogetherCellDelegate are handed to the holder. Taps on the whole cell are passed on to the
 * base class's click listener.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.action.Action

class BoughtTogetherAdapterDelegate3(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<BoughtTogetherSkuListItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * A single helper is built per delegate and shared by every holder it binds. Its
     * CellDataSource lambda returns cellComponents each time it is invoked, not a copy taken here.
     */
    private val boughtTogetherHelper: BoughtTogetherCellDelegate =
        BoughtTogetherCellDelegate(CellDataSource { cellComponents }, adapterCellDataProvider, context)

    private fun onItemClick(view: View) {
        clickListener.onClick(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.cell_bought_together_sku, parent, false)
        return SkuViewHolder<BoughtTogetherSkuItem>(rootView, clickListener, null, cellComponents, onAction = onAction)
    }

    override fun isForViewType(items: MutableList<BoughtTogetherSkuListItem>, position: Int): Boolean {
        // The indices check makes an out-of-range position return false instead of throwing.
        return position in items.indices && items[position] is BoughtTogetherSkuItem
    }

    override fun onBindViewHolder(items: MutableList<BoughtTogetherSkuListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as BoughtTogetherSkuItem
        // Payloads of other types, or requests for other SKUs, are dropped. For example, a request
        // whose skuId differs from item.baseObjectId never reaches this holder. An empty payload
        // list yields an empty list.
        val sectionPayloads = payloads.filterIsInstance<SkuActionRequest>()
            .filter { it.skuId == item.baseObjectId }
        (holder as SkuViewHolder<BoughtTogetherSkuItem>).apply {
            setTag(item.action)
            // The listener is set again on every bind. onItemClick only forwards the tapped view
            // to clickListener.
            itemView.setOnClickListener(::onItemClick)
            bind(item, sectionPayloads, boughtTogetherHelper)
        }
    }
}
