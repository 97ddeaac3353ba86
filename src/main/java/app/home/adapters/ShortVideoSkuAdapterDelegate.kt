/*
 * Shows a content-section SKU item as a RecyclerView cell in the short-video layout.
 * createViewHolder inflates the cell, wraps it in a SkuViewHolder that uses the shared component
 * set, and sets its width from the spacing decoration's width. bindViewHolder casts the item, tags
 * its views with the item's action, binds it through the one shared cellRenderer, and then
 * attaches interaction, click and campaign tracking. The view holder and the renderer both read
 * SkuCellComponentsHolder.components, so changing that set changes every cell this delegate
 * creates.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.setCampaignTracking
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

class ShortVideoSkuAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val itemsSize: Int,
    private val excludePaddings: Boolean,
    private val adapterCellDataProvider: PriceFormatter,
    private val torraNoProxy: TorraNoProxy,
    private val isLoggedIn: Boolean
) : AdapterDelegate<ContentSectionItem>(
    context,
    inflater,
    onClickListener,
    listOf()
), CellSpacingAware {

    private val spacing: SpacingDecoration = SpacingDecoration(context)

    /**
     * The cell width comes from the spacing decoration, and createViewHolder reuses it when sizing
     * widths.
     */
    override fun getWidth(): Int = spacing.getWidth()

    /**
     * One renderer is shared by every bound holder. Its data source always returns the shared
     * component set, and its selection provider never reports a discount.
     */
    private val cellRenderer: ContentSectionSkuCell = ContentSectionSkuCell(
        CellDataSource { defaultComponents() },
        adapterCellDataProvider,
        context,
        resources,
        NoOpSelectionProvider(),
        true,
        isLoggedIn = isLoggedIn,
    )

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            inflater.inflate(R.layout.cell_content_section_item_short_video_sku, parent, false)

        val shortVideoSkuViewHolder = SkuViewHolder<ContentSectionItemSku>(
            itemView,
            clickListener,
            null,
            SkuCellComponentsHolder.components,
            torraNoProxy = torraNoProxy
        )
        // This margin is subtracted only when the row holds more than one item.
        val skuShortVideoFixedMargin =
            getDimenPixelSize(R.dimen.cell_content_section_item_short_video_fixed_margin)

        // With several items, the cell is narrowed by the fixed margin, for example 1000 - 40 =
        // 960 px. A single item without excluded paddings loses the default padding on both sides,
        // for example 1000 - 2 * 32 = 936 px. A single item with excludePaddings keeps the width
        // set by the inflated layout.
        if (itemsSize > 1) {
            shortVideoSkuViewHolder.itemView.layoutParams.width = getWidth() - skuShortVideoFixedMargin
        } else if (!excludePaddings) {
            val sideMargin = getDimenPixelSize(R.dimen.default_padding_2) * 2
            shortVideoSkuViewHolder.itemView.layoutParams.width = getWidth() - sideMargin
        }
        return shortVideoSkuViewHolder
    }

    override fun bindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        // This cast assumes the delegate only receives ContentSectionItemSku items at this
        // position. Any other item type throws a ClassCastException here.
        val item = items[position] as ContentSectionItemSku

        if (holder is SkuViewHolder<*>) {
            // Both the cell and its image view carry the item's action as their tag. The image
            // view may be absent, which is why the safe call is used.
            holder.itemView.tag = item.action
            holder.getImageView()?.tag = item.action

            // The unchecked cast holds because createViewHolder only builds
            // SkuViewHolder<ContentSectionItemSku>.
            @Suppress("UNCHECKED_CAST")
            (holder as SkuViewHolder<ContentSectionItemSku>).bind(
                item = item,
                updates = emptyList(),
                baseBinding = cellRenderer,
            )

            // Tracking is set after bind, on the root view, and it is replaced on every rebind, so
            // a recycled view never keeps the previous item's tracking.
            holder.itemView.setInteractionTracking(item.interactionTracking)
            holder.itemView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)
            holder.itemView.setCampaignTracking(item.campaignTracking)
        }
    }

    private fun defaultComponents(): ListingSkuCellComponents {
        return SkuCellComponentsHolder.components
    }

    /**
     * Always returns false, so the renderer treats every cell as having no discount.
     */
    private class NoOpSelectionProvider : DiscountChecker {
        override fun hasDiscount(): Boolean = false
    }
}
