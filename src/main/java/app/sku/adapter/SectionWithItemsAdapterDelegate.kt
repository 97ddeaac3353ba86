/*
 * Shows a SectionWithItems row as a nested two-column RecyclerView grid. Binding runs in a fixed
 * order: bindScreenLayout builds a fresh inner adapter from two delegate factories, then
 * submitItems installs a span lookup over the new items. submitItems then diffs those items
 * against the adapter's current list and dispatches the changes. submitItems casts list.adapter,
 * so it must run after bindScreenLayout. The loggers, currency, proxy and onAction passed to the
 * outer delegate are handed on to each inner SKU delegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing.sku.CellDataSource
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.decoration.EdgeMarginDecoration
import app.ui.decoration.ParentTouchInterceptor
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import app.adapter.AdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.sku.vertical.SkuSpanSizeLookup
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionWithItems
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.sku.SkuScreenLayout

class SectionWithItemsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val torraNoProxy: TorraNoProxy,
    private val applicationLogger: EventLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val currency: Currency,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_section_with_items, parent, false)
        return SectionWithItemsViewHolder(view)
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        // Both the base check and the SectionWithItems type check must pass.
        return super.isForViewType(items, position) && items[position] is SectionWithItems
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder as SectionWithItemsViewHolder
        val item = items[position] as SectionWithItems

        // This call must come first, because submitItems reads the adapter it installs.
        holder.bindScreenLayout(item.screenLayout)
        holder.submitItems(item.items)
    }

    inner class SectionWithItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val list = findView<RecyclerView>(R.id.list)

        init {
            // Two spans; SkuSpanSizeLookup later reads this count from the layout manager.
            list.layoutManager = GridLayoutManager(context, 2)

            // Decoration and touch listener are added in init, which runs once per holder, so
            // rebinding does not stack duplicates.
            list.addItemDecoration(
                EdgeMarginDecoration(
                    margin = getDimenPixelSize(R.dimen.default_margin_2),
                    marginPosition = EdgeMarginDecoration.MarginPosition.FirstPosition(false),
                ),
            )
            list.addOnItemTouchListener(ParentTouchInterceptor())
        }

        fun submitItems(items: List<SkuListItem>) {
            val adapter = list.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>

            val layoutManager = list.layoutManager
            if (layoutManager is GridLayoutManager) {
                // The lookup is rebuilt on every submit, so span sizes resolve against the list
                // being shown now.
                layoutManager.spanSizeLookup = SkuSpanSizeLookup(
                    spanCount = layoutManager.spanCount,
                    skuListItemResolver = {
                        getItemAt(items, it)
                    },
                )
            }

            // An adapter with no items yet is diffed against an empty list, so every new item
            // becomes an insert.
            val diffCallback = SkuListDiffCallback(adapter.items ?: emptyList(), items)
            // Passing false turns off move detection.
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)

            // Items are set before dispatching, so rows rebound by the update read the new list.
            adapter.items = items

            diffResult.dispatchUpdatesTo(adapter)
        }

        private fun getItemAt(
            items: List<SkuListItem>,
            position: Int,
        ): SkuListItem {
            // A position outside the list throws IndexOutOfBoundsException.
            return items[position]
        }

        fun bindScreenLayout(screenLayout: SkuScreenLayout) {
            // The lambda defers reading the layout until the data source is asked for it.
            val listingSkuCellComponents = CellDataSource { cellComponents(screenLayout) }
            list.adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(
                context,
                clickListener,
            )
                .addDelegateFactory { context, inflater, onClickListener ->
                    createSkuCellDelegate(context, inflater, onClickListener!!)
                }
                .addDelegateFactory { context, inflater, onClickListener ->
                    createSkuDelegate(this@SectionWithItemsAdapterDelegate, listingSkuCellComponents, context, inflater, onClickListener!!)
                }
                .build()
        }

        private fun createSkuCellDelegate(
            context: Context,
            inflater: LayoutInflater,
            onClickListener: View.OnClickListener,
        ) = SuperTitleSectionDelegate(
            context = context,
            inflater = inflater,
            onClickListener = onClickListener,
        )

        private fun createSkuDelegate(
            delegate: SectionWithItemsAdapterDelegate,
            listingSkuCellComponents: CellDataSource,
            context: Context,
            inflater: LayoutInflater,
            onClickListener: View.OnClickListener,
        ) = SkuListItemAdapterDelegate(
            context = context,
            inflater = inflater,
            onClickListener = onClickListener,
            applicationLogger = delegate.applicationLogger,
            analyticsLogger = delegate.analyticsLogger,
            currency = delegate.currency,
            listingSkuCellComponentsFactory = listingSkuCellComponents,
            torraNoProxy = delegate.torraNoProxy,
            onAction = delegate.onAction
        )

        private fun cellComponents(screenLayout: SkuScreenLayout): ListingSkuCellComponents {
            // Cells in this section always use the screen layout's recommendations layout.
            return screenLayout.recommendationsLayout
        }
    }
}
