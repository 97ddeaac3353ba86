/*
 * Adapter delegate that draws a ContentSectionListingSkus section as a non-scrolling grid of
 * product cells inside the outer list. onBindViewHolder either refreshes single cells named by
 * payload entries, or does a full bind. A full bind rebuilds the inner adapter, grid layout
 * manager and spacing decorations from the section's cell components, then hands the section's
 * items to the new adapter. Each ViewHolder caches its inner ListingSkuAdapter together with the
 * column count and cell components it was built for, so rebinds with unchanged settings reuse it.
 */
package gr.vallarel.ui.sections.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.listing.sections.ListingGridConfig
import app.listing.sku.CellDataSource
import app.listing.sku.resolveLayoutType
import app.ui.binding.ContentSectionListingBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.ui.decoration.GridSpacingDecoration
import app.view.ktx.removeAllItemDecorations
import addtocart2.AddToCartProxy
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSkus
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import app.sections.adapter.ListingSkuAdapter
import app.sections.adapter.ContentSectionPayload as NotificationCategoryMapperKt
import ui.contentsections.ListingAction as BuyBoxUiItem

/**
 * Every dependency from imageRenderer to onAction, except listingGridConfig and viewPool, is
 * forwarded unchanged to each ListingSkuAdapter built in createAdapter. listingGridConfig picks
 * the column count, and viewPool is shared by all inner grids.
 */
class ContentSectionListingSkusAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val imageRenderer: SkuGalleryBinder,
    private val adapterCellDataProvider: PriceFormatter,
    private val addToCartButtonMode: AddToCartButtonMode,
    private val addToCartProxy: AddToCartProxy,
    private val torraNoProxy: TorraNoProxy,
    private val listingGridConfig: ListingGridConfig,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onEvent: (BuyBoxUiItem) -> Unit,
    private val cartIdProvider: () -> Long?,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    onClickListener,
    null
) {
    /**
     * Payloads choose the path: if any entry is a NotificationCategoryMapperKt, only those cells
     * are refreshed and no rebind happens. An empty or unrelated payload list falls through to a
     * full bind. For example, payloads [P(2), P(5)] notify inner cells 2 and 5 only.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        val viewHolder = holder as ViewHolder
        // Partial update: only the changed cells are refreshed
        payload.filterIsInstance<NotificationCategoryMapperKt>()
            .takeIf { it.isNotEmpty() }
            ?.forEach { viewHolder.refreshItem(it.itemIndex) }
            ?: run {
                (items[position] as ContentSectionListingSkus).let {
                    // bind must run first because it installs the SectionedItemAdapter that
                    // updateItems casts and fills.
                    viewHolder.bind(it.cellComponents)
                    viewHolder.updateItems(it.items)
                }
            }
    }

    /**
     * Claims only ContentSectionListingSkus rows, which is what keeps the cast in onBindViewHolder
     * valid.
     */
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int
    ): Boolean = items[position] is ContentSectionListingSkus

    /**
     * attachToParent is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ContentSectionListingBinding
            .inflate(inflater, parent, false)
            .let { ViewHolder(it) }
    }

    /**
     * Inner so it can reach the delegate's viewPool, listingGridConfig, inflater and callbacks
     * when building adapters.
     */
    inner class ViewHolder(
        private val binding: ContentSectionListingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reused across binds while the column count and cell components stay the same.
         */
        private var listAdapter: ListingSkuAdapter? = null
        /**
         * Column count the cached listAdapter was built for, compared on every bind to decide
         * whether it can be reused.
         */
        private var listAdapterColumns: Int = 0
        /**
         * Null until the first bind, and compared with == so equality of ListingSkuCellComponents
         * decides reuse.
         */
        private var listAdapterCellComponents: ListingSkuCellComponents? = null

        /**
         * Assumes bind has already set a SectionedItemAdapter on the inner list, otherwise the
         * cast fails.
         */
        @Suppress("UNCHECKED_CAST")
        fun updateItems(items: List<ContentSectionItemListingSku>) {
            (binding.recyclerView.adapter as SectionedItemAdapter<ContentSectionItem>).addItems(items)
        }

        /**
         * One-time setup per holder: the shared pool lets inner grids reuse cell views across
         * sections, and item animations are turned off.
         */
        init {
            binding.recyclerView.run {
                setRecycledViewPool(viewPool)
                setHasFixedSize(true)
                itemAnimator = null
                // Nested scrolling is off so the outer list handles all scrolling.
                isNestedScrollingEnabled = false
            }
        }

        fun bind(cellComponents: ListingSkuCellComponents) {
            // The column count drives the span resolver, the grid layout manager and both
            // decorations, so all three stay consistent.
            val numberOfColumns = listingGridConfig.columnCount(cellComponents)
            binding.recyclerView.run {
                // A new sectioned adapter replaces the old one on every full bind, and
                // onBindViewHolder then refills it through updateItems.
                adapter = createAdapter(
                    numberOfColumns = numberOfColumns,
                    cellComponents = cellComponents
                )
                // A new layout manager on each bind picks up the current column count, and it
                // never scrolls vertically.
                layoutManager = ContentSectionListingSkusLayoutManager(
                    numberOfColumns,
                    this@ContentSectionListingSkusAdapterDelegate.context
                )
                isNestedScrollingEnabled = false
                // Cleared before re-adding, otherwise each rebind of a recycled holder would stack
                // another spacing decoration.
                removeAllItemDecorations()

                val cellLayout = cellComponents.resolveLayoutType(this@ContentSectionListingSkusAdapterDelegate.context)
                addItemDecoration(createCellDecoration(
                    layoutType = cellLayout,
                    numberOfColumns = numberOfColumns
                ))

                // Single-column grids get an extra margin decoration for the first position, sized
                // by default_margin_2.
                if (numberOfColumns == 1) {
                    addItemDecoration(
                        EdgeMarginViewTypeDecoration(
                            getDimenPixelSize(R.dimen.default_margin_2),
                            EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true)
                        )
                    )
                }
            }
        }

        /**
         * Redraws one inner cell in place, and does nothing if no adapter has been set yet. The
         * index counts positions in the inner adapter.
         */
        fun refreshItem(index: Int) {
            binding.recyclerView.adapter?.notifyItemChanged(index)
        }

        private fun createAdapter(
            numberOfColumns: Int,
            cellComponents: ListingSkuCellComponents,
        ): SectionedItemAdapter<ContentSectionItem> {
            // The product adapter is created only when the column count or cell components change;
            // a fresh sectioned wrapper is still built on every bind.
            val productAdapter = listAdapter?.takeIf {
                // Both keys must match, because the lambdas below capture this bind's values. For
                // example, a cached 2-column adapter is reused for 2 columns with equal
                // components, but a switch to 3 columns builds a new one.
                listAdapterColumns == numberOfColumns && listAdapterCellComponents == cellComponents
            } ?: ListingSkuAdapter(
                context = context,
                inflater = inflater,
                onClickListener = clickListener,
                spanCountResolver = { numberOfColumns },
                imageRenderer = imageRenderer,
                adapterCellDataProvider = adapterCellDataProvider,
                cellComponentsFactory = CellDataSource { cellComponents },
                addToCartButtonMode = addToCartButtonMode,
                addToCartProxy = addToCartProxy,
                torraNoProxy = torraNoProxy,
                onEvent = onEvent,
                onAddToCartSideEffect = onAddToCartSideEffect,
                cartIdProvider = cartIdProvider,
                onAction = onAction
            ).also {
                // The cache is written only when a new adapter is created, so the stored keys
                // always describe listAdapter.
                listAdapter = it
                listAdapterColumns = numberOfColumns
                listAdapterCellComponents = cellComponents
            }

            // The product adapter becomes the default delegate of a fresh wrapper built with
            // ContentSectionItemAdapter, and this wrapper is what updateItems casts to.
            return SectionedItemAdapter.SectionedAdapterBuilder.create(
                context,
                clickListener,
                ::ContentSectionItemAdapter
            ).setDefaultDelegate(productAdapter)
                .build()
        }

    }

    /**
     * Spacing depends on layout type and column count. For example, GalleryTile with 1 column gets
     * the extra-large space and container space 0, while GalleryTile with 2 columns gets 0 for
     * both. Other layouts use the small-medium margin for both.
     */
    private fun createCellDecoration(layoutType: ListingSkuCellLayoutType, numberOfColumns: Int) =
        GridSpacingDecoration(
            spanCount = numberOfColumns,
            space = when {
                // Checked before the next branch, which would otherwise give single-column gallery
                // tiles zero spacing.
                numberOfColumns == 1 && layoutType is ListingSkuCellLayoutType.GalleryTile ->
                    getDimenPixelSize(R.dimen.default_large_extra_large_margin)

                layoutType is ListingSkuCellLayoutType.Tile || layoutType is ListingSkuCellLayoutType.GalleryTile ->
                    getDimenPixelSize(R.dimen.default_margin_0)

                else -> getDimenPixelSize(R.dimen.default_small_medium_margin)
            },
            containerSpace = when {
                // Container space ignores the column count, so tile layouts get no outer space
                // even in a single column.
                layoutType is ListingSkuCellLayoutType.Tile || layoutType is ListingSkuCellLayoutType.GalleryTile -> getDimenPixelSize(R.dimen.default_margin_0)
                else -> getDimenPixelSize(R.dimen.default_small_medium_margin)
            }
        )

    /**
     * Adds no behaviour to SectionedItemAdapter, and the builder creates it through the
     * constructor reference.
     */
    private class ContentSectionItemAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        onClickListener: View.OnClickListener
    ) : SectionedItemAdapter<ContentSectionItem>(context, layoutInflater, onClickListener)
}
