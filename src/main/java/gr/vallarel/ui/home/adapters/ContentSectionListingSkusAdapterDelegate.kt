package gr.vallarel.ui.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.AdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter

import cellconfig.CellComponentsProvider
import cellconfig.SpanCountProvider
import cellconfig.resolveCellLayoutType

import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.utils.AdapterCellDataProvider
import gr.vallarel.utils.ImageRenderer

import addtocart.AddToCartEffects
import addtocart.AddToCartProxy

import sections.SectionKind

import grid.ListingGridConfig

import animation.ListingSkuCellAnimator

import decorations.GridSpacingItemDecoration
import decorations.MarginItemDecoration

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSku

import cells.ListingSkuCellAdapterDelegate
import cells.SkuUpdatePayload
import cells.VariationUpdate

import databinding.ContentSectionListingSkusBinding

import favorites.TorraNoProxy

/**
 * Renders [ContentSection]s of kind [SectionKind.LISTING_SKUS] as an inner RecyclerView of listing SKU cells.
 *
 * Each [ContentSection] must provide its items and its listingSkuCellComponents.
 */
internal class ContentSectionListingSkusAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val imageRenderer: ImageRenderer,
    private val adapterCellDataProvider: AdapterCellDataProvider,
    private val addToCartEffectsListener: AddToCartEffects.Listener,
    private val addToCartButtonMode: AddToCartButtonMode,
    private val addToCartProxy: AddToCartProxy,
    private val torraNoProxy: TorraNoProxy,
    private val listingGridConfig: ListingGridConfig,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onListingSku: (ContentSectionListingSku) -> Unit,
    private val onVariationUpdate: (VariationUpdate) -> Unit,
    private val cartIdProvider: () -> Long?,
    private val onBadge: (ThemedBadge?) -> Unit
) : AdapterDelegate<List<ContentSection>>(context, inflater, onClickListener, null) {

    /**
     * The "inner" RecyclerView's Adapter that creates and binds the cells
     */
    private class ListingSkuCellAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        onClickListener: View.OnClickListener
    ) : BaseAdapterDelegateRecyclerViewAdapter<ContentSectionItem>(context, layoutInflater, onClickListener)

    /**
     * The [RecyclerView.ViewHolder] of the "outer" RecyclerView.
     *
     * Keeps the binding, so the inner RecyclerView's [ContentSectionItem]s can be set on its existing adapter.
     */
    private inner class ViewHolder constructor(private val binding: ContentSectionListingSkusBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** Sets the [items] on the adapter of the inner RecyclerView */
        @Suppress("UNCHECKED_CAST")
        fun bindItems(items: List<ContentSectionListingSku>) {
            // binding.list.adapter is the ListingSkuCellAdapter
            (binding.list.adapter as BaseAdapterDelegateRecyclerViewAdapter<ContentSectionItem>).setItems(items)
        }

        /** Binds the [ListingSkuCellComponents] to the UI and sets the inner RecyclerView's adapter to the [ListingSkuCellAdapter]*/
        fun setUpList(cellComponents: ListingSkuCellComponents) = with(binding) {

            //make the shared viewPool the recycledViewPool of the inner RecyclerView
            list.recycledViewPool = this@ContentSectionListingSkusAdapterDelegate.viewPool
            // With no item animator, in-place cell refreshes happen without the default change
            // animation.
            list.itemAnimator = null // prevent animations when updating/refreshing the Cells
            // The span count chosen here is also given to the cells and the spacing decoration, so
            // all three stay consistent.
            val spanCount = listingGridConfig.getSpanCount(cellComponents)
            list.adapter = buildAdapter(spanCount, cellComponents)

            // the inner RecyclerView that shows the cells, as a vertical grid of spanCount columns
            list.layoutManager = object : GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false) {
                // Vertical scrolling is turned off so the grid lays out at full height and the
                // outer list does the scrolling.
                override fun canScrollVertically(): Boolean {
                    // disable vertical/y scrolling of the inner RecyclerView
                    return false
                }
            }

            // disable nested scrolling of the inner RecyclerView
            list.isNestedScrollingEnabled = false

            // drop the decorations of a previous bind, so they are not stacked on the same list
            while (list.itemDecorationCount > 0) {
                list.removeItemDecorationAt(0)
            }

            // Runs after the item animator is cleared, so it installs its own cell update
            // animation.
            ListingSkuCellAnimator.animateCellUpdatesForItems(list)

            val cellLayoutType = resolveCellLayoutType(cellComponents, context)
            // Every call to setUpList adds the decorations again after the earlier ones were
            // removed above, so it should run only on a full bind.
            list.addItemDecoration(buildItemDecoration(cellLayoutType, spanCount))
            if (spanCount == 1) {
                // single column grids get an extra margin decoration
                list.addItemDecoration(MarginItemDecoration(getDimensionPixelSize(R.dimen.default_medium_margin),
                    MarginItemDecoration.Edges.Outer(true)))
            }
        }

        /**
         * Refreshes the item at position [skuIndex] of the inner RecyclerView
         */
        fun refreshItem(skuIndex: Int) {
            // Does nothing if no adapter has been set yet; the index must be valid for the current
            // inner items.
            binding.list.adapter?.notifyItemChanged(skuIndex)
        }

    }

    /**
     * Uses identity comparison, so it matches only the SectionKind.LISTING_SKUS instance itself.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int) =
        items[position].kind === SectionKind.LISTING_SKUS

    /** Binds the items of the inner RecyclerView */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val holder = viewHolder as ViewHolder
        // Payloads other than SkuUpdatePayload are ignored here; only SKU updates take the
        // partial-refresh path.
        val skuUpdates = payload.filterIsInstance<SkuUpdatePayload>()

        // With SKU updates only the affected inner cells are redrawn, so the list is not rebuilt
        // and its decorations are not added again.
        if (skuUpdates.isNotEmpty()) {
            // A SKU has been updated, update the Cell that shows it
            skuUpdates.forEach {
                holder.refreshItem(it.skuIndex)
            }

            // Returning early skips setUpList, which would otherwise create a new adapter and
            // stack further item decorations.
            return
        }

        val section = items[position]
        val cellComponents = section.listingSkuCellComponents
        // The cell layout and span count both depend on these components, so the section cannot be
        // drawn without them and binding fails fast.
        requireNotNull(cellComponents) {
            "Cannot render Listing SKU Section at position $position: 'listingSkuCellComponents' is null"
        }

        // The list must be set up before binding, because bindItems casts whatever adapter
        // setUpList installed.
        holder.setUpList(cellComponents)

        // Unchecked cast: items of a LISTING_SKUS section are assumed to be
        // ContentSectionListingSku.
        holder.bindItems(section.items as List<ContentSectionListingSku>) // .items is nullable
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ContentSectionListingSkusBinding.inflate(layoutInflater, parent, false))

    private fun buildItemDecoration(type: ListingSkuCellLayoutType, spanCount: Int): GridSpacingItemDecoration {
        // Spacing by layout: a single-column gallery gets the largest margin, a multi-column
        // gallery a medium-large one, and every other layout a small-medium one.
        val sectionGroupMargin = if (spanCount == 1 && type is ListingSkuCellLayoutType.GalleryTile) {
            getDimensionPixelSize(R.dimen.default_large_extra_large_margin)
        } else {
            when(type) {
                is ListingSkuCellLayoutType.GalleryTile -> getDimensionPixelSize(R.dimen.default_medium_large_margin)
                else -> getDimensionPixelSize(R.dimen.default_small_medium_margin)
            }
        }
        return GridSpacingItemDecoration(spanCount, sectionGroupMargin)
    }

    private fun buildAdapter(
        spanCount: Int,
        components: ListingSkuCellComponents
    ): BaseAdapterDelegateRecyclerViewAdapter<ContentSectionItem> {
        // Builds a fresh adapter each time, with span count and components fixed through lambda
        // providers; the !! checks fail if the delegate was created without context, inflater or
        // click listener.
        return BaseAdapterDelegateRecyclerViewAdapter.Builder.create(context, onClickListener, ::ListingSkuCellAdapter)
            .addDelegate(ListingSkuCellAdapterDelegate(context!!,
                layoutInflater!!,
                onClickListener!!,
                SpanCountProvider { spanCount },
                imageRenderer,
                adapterCellDataProvider,
                CellComponentsProvider { components },
                addToCartEffectsListener,
                addToCartButtonMode,
                addToCartProxy,
                torraNoProxy,
                onListingSku,
                onVariationUpdate,
                cartIdProvider,
                onBadge)
            )
            .build()
    }

}
