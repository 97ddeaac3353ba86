/*
 * Binds a horizontal shelf cell for each ShelfItem, backed by an inner RecyclerView with its own
 * SectionedItemAdapter of OnShelfItem entries. A full bind first builds that inner adapter from
 * the item's screen layout, then diffs the new entries into it and sets campaign tracking on the
 * cell. A bind with payloads only swaps the entries and forwards the payloads that target this
 * shelf to single inner positions. All shelves share the RecycledViewPool given to the
 * constructor.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.analytics.setCampaignTracking
import app.listing.sku.CellDataSource
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.decoration.EdgeMarginDecoration
import app.ui.decoration.ParentTouchInterceptor
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ViewUtils
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.sku.SkuScreenLayout

class SkuShelfDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val applicationLogger: EventLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val currency: Currency,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val torraNoProxy: TorraNoProxy,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_sku_section__shelf, parent, false)
        return ShelfViewHolder(view)
    }

    override fun bindViewHolder(items: List<SkuListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ShelfViewHolder).apply {
            // The cast holds because isForViewType only accepts positions holding a ShelfItem.
            val item = items[position] as ShelfItem
            // The payload path needs the inner adapter from an earlier full bind; without one, the
            // lateinit adapter throws.
            if (payloads.isNotEmpty()) {
                updateSkusWithPayloads(
                    item.items,
                    payloads.flatMap {
                        // Payloads may arrive singly or bundled in lists, so both shapes are
                        // flattened and anything else is dropped. The following filter then keeps
                        // only payloads whose sectionPosition is this shelf's position.
                        when (it) {
                            is HorizontalSectionAdapterDelegate.SectionItemPayload -> listOf(it)

                            is List<*> -> it.filterIsInstance<HorizontalSectionAdapterDelegate.SectionItemPayload>()

                            else -> emptyList()
                        }
                    }
                        .filter { it.sectionPosition == position }
                )
            } else {
                // Must run before updateSkus, which reads the lateinit adapter that this call
                // creates.
                setScreenLayout(item.screenLayout)
                updateSkus(item.items)
                holder.itemView.setCampaignTracking(item.campaignTracking)
            }
        }
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        return super.isForViewType(items, position) && items[position] is ShelfItem
    }

    inner class ShelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned only in setScreenLayout, and replaced by a new adapter on every full bind.
         */
        private lateinit var adapter: SectionedItemAdapter<OnShelfItem>
        private val recyclerView: RecyclerView = findView(R.id.list)

        init {
            recyclerView.setHasFixedSize(true)
            // The pool is shared by every shelf built by this delegate, so inner cell views can
            // move between shelves.
            recyclerView.setRecycledViewPool(viewPool)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                // Detached children go back to the shared pool instead of staying cached in this
                // layout manager.
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = computeSpanCount()
            }
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(
                EdgeMarginDecoration(
                    getDimenPixelSize(R.dimen.default_margin_2),
                    EdgeMarginDecoration.MarginPosition.FirstPosition(false)
                )
            )
            recyclerView.addOnItemTouchListener(ParentTouchInterceptor())
        }

        /**
         * This is one more than the number of columns that fit at the variant cell width and
         * margins. For example, 3 whole columns give a prefetch count of 4.
         */
        private fun computeSpanCount() =
            ViewUtils.calculateColumnCount(
                context,
                getDimenPixelSize(R.dimen.sku_variant_cell_width),
                getDimen(R.dimen.default_margin_1),
                getDimen(R.dimen.default_margin_4)
            ) + 1

        fun updateSkus(skus: List<OnShelfItem>) {
            // getItems may return null on a fresh adapter; that case diffs as an empty old list,
            // so every entry counts as inserted.
            val oldGroups = adapter.getItems() ?: emptyList<OnShelfItem>()
            // Moves are not detected (false), so a reordered entry is reported as a removal plus
            // an insertion.
            val diff = DiffUtil.calculateDiff(OnShelfItemDiffCallback(oldGroups, skus), false)
            // Items are swapped in before the diff is dispatched, so the notifications refer to
            // the new list.
            adapter.setItems(skus)
            diff.dispatchUpdatesTo(adapter)
        }

        internal fun updateSkusWithPayloads(skus: List<OnShelfItem>, payloads: List<HorizontalSectionAdapterDelegate.SectionItemPayload>) {
            // No diff is computed here: the list is replaced silently and only the payload
            // positions are notified.
            adapter.setItems(skus)
            payloads.forEach { notifyPayloadChanged(it) }
        }

        private fun notifyPayloadChanged(payload: HorizontalSectionAdapterDelegate.SectionItemPayload) {
            adapter.notifyItemChanged(payload.sectionItemPosition, payload.sectionItemPayload)
        }

        fun setScreenLayout(screenLayout: SkuScreenLayout) {
            // The lambda reads screenLayout each time the source is queried. This one source is
            // shared by the SkuOnShelfAdapterDelegate and the ImageShowMoreDelegate built below.
            val dataProvider = CellDataSource { getListingComponents(screenLayout) }

            // Four factory delegates are registered: the essential cell, the on-shelf cell, the
            // image show-more cell and LabelOnlyShowMoreDelegate. Each receives the builder's
            // context, inflater and listener.
            adapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createDefault<OnShelfItem>(context, clickListener)
                .setDefaultFactoryDelegate { ctx, inflater, listener ->
                    createCellDelegate(this@SkuShelfDelegate, ctx, inflater, listener)
                }
                .setDefaultFactoryDelegate { ctx, inflater, listener ->
                    createFavoriteCellDelegate(this@SkuShelfDelegate, dataProvider, ctx, inflater, listener)
                }
                .setDefaultFactoryDelegate { ctx, inflater, listener ->
                    createSimpleCellDelegate(dataProvider, ctx, inflater, listener)
                }
                .setDefaultFactoryDelegate(::LabelOnlyShowMoreDelegate)
                .build()

            recyclerView.setAdapter(adapter)
        }

        /**
         * The outer delegate is passed in explicitly to reach its private loggers, proxies and
         * callbacks. listener!! throws if the builder supplies a null listener, and the two
         * factories below do the same.
         */
        private fun createCellDelegate(delegate: SkuShelfDelegate, context: Context, inflater: LayoutInflater, listener: View.OnClickListener?): AdapterDelegate<OnShelfItem> =
            SkuEssentialCellDelegate(
                context,
                inflater,
                listener!!,
                delegate.applicationLogger,
                delegate.analyticsLogger,
                delegate.currency,
                delegate.addToCartProxy,
                delegate.onAddToCartSideEffect,
                delegate.onAction
            )

        private fun createFavoriteCellDelegate(delegate: SkuShelfDelegate, cellDataSource: CellDataSource, context: Context, inflater: LayoutInflater, listener: View.OnClickListener?): AdapterDelegate<OnShelfItem> =
            SkuOnShelfAdapterDelegate(
                context,
                inflater,
                listener!!,
                delegate.applicationLogger,
                delegate.analyticsLogger,
                delegate.currency,
                cellDataSource,
                delegate.addToCartProxy,
                delegate.onAddToCartSideEffect,
                delegate.torraNoProxy,
                delegate.onAction
            )

        private fun createSimpleCellDelegate(dataProvider: CellDataSource, context: Context, inflater: LayoutInflater, listener: View.OnClickListener?): AdapterDelegate<OnShelfItem> =
            ImageShowMoreDelegate(
                context,
                inflater,
                listener!!,
                dataProvider
            )

        /**
         * Every shelf cell reads its components from the screen's recommendations layout.
         */
        private fun getListingComponents(screenLayout: SkuScreenLayout): ListingSkuCellComponents = screenLayout.recommendationsLayout
    }
}
