/*
 * Renders content-section SKUs laid out as SMALL_LIST at a fixed width taken from `CellSizing`. A
 * shared `SkuItemsHolder` is given to the `ContentSectionSkuCell` renderer and refilled on each
 * bind with every SKU in the current list, so the renderer sees the latest set. Each bind sets the
 * item tag and, only when `onAction` exists, click listeners. It then binds with no payloads and
 * attaches tracking. Finally it restyles the image, fitting or cropping it and replacing its
 * layout params with a parent-pinned 3:4 box.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.setCampaignTracking
import app.listing.sku.CellDataSource
import app.listing.cell.ContentSectionSkuCell
import spacing.CellSizing
import ui.layout.CellSpacingAware
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PriceFormatter
import app.tracking.ImpressionAction
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.listing.sku.SkuViewHolder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * An [AdapterDelegate] that provides view bound to a [ContentSectionItemSku] data model.
 * This adapter uses [ContentSectionSkuCell] to render the item.
 *
 */
class SmallListSkuAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()), CellSpacingAware {

    private val cellSizing = CellSizing(context)
    /**
     * `skuCell` keeps a reference to this instance, so it must stay the same object: assigning a
     * new holder here would leave the renderer with the old one.
     */
    private var skuItemTracker = SkuItemsHolder()
    /**
     * Subtitle and badge are the components shown; the same set goes to the renderer and to every
     * holder.
     */
    private val listingSkuCellComponents = ListingSkuCellComponents().apply { addComponent(CellComponent.TEXT_SUBTITLE) }.apply { addComponent(CellComponent.BADGE) }

    private val skuCell = ContentSectionSkuCell(
        CellDataSource { listingSkuCellComponents },
        adapterCellDataProvider,
        context,
        resources,
        skuItemTracker
    )

    /**
     * Returns a pixel width from CellSizing; holders use it as their fixed width.
     */
    override fun getWidth(): Int = cellSizing.itemWidth()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.cell_content_section_item_small_list, parent, false)
        // `onAction` is handed to the holder as well as used by the listeners set in
        // `onBindViewHolder`.
        val viewHolder = SkuViewHolder<ContentSectionItemSku>(view, onClickListener, null, components = listingSkuCellComponents, onAction = onAction)
        // Every holder gets the same fixed width from `getWidth`, regardless of its content.
        viewHolder.itemView.layoutParams.width = getWidth()

        return viewHolder
    }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean {
        val item = items[position]
        return item is ContentSectionItemSku && item.layout == ContentSectionLayout.SMALL_LIST
    }

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Add all of the SkuItems to the skuItemTracker.
        skuItemTracker.skuItems = items.filterIsInstance<ContentSectionItemSku>()

        // The tracker list drops non-SKU items, so [A, banner, B] becomes [A, B] and its indices
        // can differ from `position`. The item at `position` itself must be a SKU, or the cast
        // throws.
        val contentSectionSku = items[position] as ContentSectionItemSku

        holder as SkuViewHolder<ContentSectionItemSku>
        holder.itemView.tag = contentSectionSku.action
        // When `onAction` is null, neither listener is set here, leaving whatever the holder set
        // up itself.
        when {
            onAction != null -> {
                holder.itemView.setOnClickListener { view -> onCellClick(contentSectionSku, view) }
                holder.imageView?.setOnClickListener { view -> onActionButtonClick(contentSectionSku, view) }
            }
        }
        // No payloads are passed, so each bind is a full bind of the item.
        holder.bind(contentSectionSku, emptyList(), skuCell)

        // Set the tracking models.
        holder.itemView.setCampaignTracking(contentSectionSku.campaignTracking)
        holder.itemView.setInteractionTracking(contentSectionSku.interactionTracking)
        holder.itemView.setClickTracking(contentSectionSku.interactionTracking, ImpressionAction.CLICK)

        // Runs after `bind` so that this styling is the last to touch the image.
        applyImageStyle(holder, contentSectionSku)
    }

    // Fits or crops the image depending on whether the sku is image driven, and pins it to the parent with a 3:4 ratio.
    private fun applyImageStyle(holder: SkuViewHolder<ContentSectionItemSku>, contentSectionSku: ContentSectionItemSku) {
        // Both branches set the scale type and padding, so a recycled holder never keeps the style
        // of a previous item.
        holder.imageView?.let { imageView ->
            if (!contentSectionSku.isImageDriven) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // Padding is the small-list fixed margin on the left and right, and
                // `default_margin_2` on the top and bottom.
                val smallListFixedSize = imageView.resources.getDimensionPixelSize(R.dimen.cell_content_section_item_small_list_fixed_margin)
                val defaultMargin = imageView.resources.getDimensionPixelSize(R.dimen.default_margin_2)
                imageView.setPadding(
                    smallListFixedSize,
                    defaultMargin,
                    smallListFixedSize,
                    defaultMargin
                )
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Zero padding clears the inset left by an earlier non-image-driven bind on the
                // same holder.
                imageView.setPadding(0, 0, 0, 0)
            }

            // New params replace those from the layout on each bind; a MATCH_PARENT width with a
            // match-constraint height and the ratio lets the constraint layout derive the height.
            val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            // The "H," prefix makes the height the computed side with a width:height ratio of 3:4,
            // so a 300 px wide image becomes 400 px tall.
            layoutParams.dimensionRatio = "H, 3:4"
            // Each of the four fields `i`, `t`, `v` and `l` is set to the parent id.
            layoutParams.i = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.t = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.v = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.l = ConstraintLayout.LayoutParams.PARENT_ID
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * Forwards a click on a [ContentSectionItemSku] cell to [onAction].
     *
     * @param sku The [ContentSectionItemSku] being clicked.
     */
    private fun onCellClick(sku: ContentSectionItemSku, view: View) {
        // This listener is attached only when `onAction` is non-null, so the safe call always
        // invokes it here.
        onAction?.invoke(sku.action)
    }

    private fun onActionButtonClick(sku: ContentSectionItemSku, view: View) {
        // Same result as a cell click: the image and the rest of the cell both send the SKU's
        // action to `onAction`.
        onAction?.invoke(sku.action)
    }

    companion object {

        const val columnCount = 8
    }
}
