/*
 * Binds SKU content-section items with LINE layout into buy-again cells that show a base price and
 * an add-to-cart control. The component set built in init is shared by every view holder and by
 * the ContentSectionSkuCell binder. SkuListHolder is given to that binder, and each bind replaces
 * its list with the current items. A cell tap logs analytics and then goes to onAction if one was
 * given, otherwise to the adapter's click listener. Cell width depends on the item count compared
 * with verticalThreshold.
 */
package app.listing.cell2

import app.adapter.AdapterDelegate
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import addtocart2.AddToCartProxy
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setCampaignTracking
import listingcell.CellComponent
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import app.tracking.ImpressionAction
import app.home.sections.PriceInfo
import analytics.SectionAnalytics as AnalyticsLogger
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import app.listing.sku.CellDataSource as SkuCellComponentsProvider
import app.listing.sku.SkuViewHolder

/**
 * An adapter for [ContentSectionItemSku] items that have [ContentSectionLayout.LINE] layout.
 */
class BuyAgainLineAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    adapterCellDataProvider: PriceFormatter,
    analyticsLogger: AnalyticsLogger,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode? = { null },
    private val cartIdProvider: () -> Long? = { null },
    private val verticalThreshold: Int = 3,
    private val onAction: ((Action?) -> Unit)? = null,
) :
    AdapterDelegate<ContentSectionItem>(
        context, inflater, onClickListener, emptyList()
    ), CellSpacingAware {

    // Supplies the width reported by getWidth, which onBindViewHolder uses to size cells in long
    // lists.
    private val gridSizeProvider: SpacingDecoration = SpacingDecoration(context)
    private val cellDataProvider: PriceFormatter = adapterCellDataProvider
    private val analyticsLogger: AnalyticsLogger = analyticsLogger

    // Assigned once in init. The provider lambda given to delegateAdapter reads it, and because
    // init is declared above delegateAdapter, it is set before that binder is built.
    private val cellComponents: ListingSkuCellComponents

    init {
        val components = ListingSkuCellComponents()
        components.addComponent(CellComponent.BASE_PRICE)
        components.addComponent(CellComponent.ADD_TO_CART)

        cellComponents = components
    }

    // The same instance goes to delegateAdapter, so assigning skus in onBindViewHolder changes
    // what the binder's discount check sees.
    private var skuState = SkuListHolder()
    private val delegateAdapter: ContentSectionSkuCell = ContentSectionSkuCell(
        SkuCellComponentsProvider { this.cellComponents },
        cellDataProvider,
        context,
        resources,
        skuState
    )

    // Runs for taps on the whole cell. It logs the click, then invokes onAction with the item's
    // action.
    private fun onAddToCartClicked(skuActionItem: ContentSectionItemSku, holder: SkuViewHolder<ContentSectionItemSku>, view: View) {
        analyticsLogger.logItemClick(skuActionItem)

        // The return inside run leaves onAddToCartClicked itself, so the click listener is skipped
        // whenever onAction is set, even if the item's action is null.
        onAction?.run {
            invoke(skuActionItem.action)
            return
        }

        val onItemClickListener = getClickListener()
        onItemClickListener.onClick(holder.itemView)
    }

    // Does nothing when onAction is null. onBindViewHolder only attaches it when onAction is set.
    private fun onActionClicked(item: ContentSectionItemSku, view: View) {
        onAction?.invoke(item.action)
    }

    /**
     * @see CellSpacingAware
     */
    override fun getWidth(): Int = gridSizeProvider.getWidth()

    // The button mode is read from its provider once per created holder, so a later change reaches
    // only holders created after it.
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SkuViewHolder<ContentSectionItemSku>(
            inflater.inflate(R.layout.cell_home_buy_again_sku, parent, false),
            getClickListener(),
            null,
            cellComponents = cellComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = addToCartButtonModeProvider(),
            addToCartShowType = AddToCartShowType.ONLY_BORDER,
            cartIdProvider = cartIdProvider
        )
    }

    override fun onBindViewHolder(
        items: List<ContentSectionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>
    ) {
        // Stores the whole list, so SkuListHolder.hasDiscount covers every item and not only this
        // one.
        skuState.skus = items as List<ContentSectionItemSku>
        val skuActionItem = items[position]
        // Only SkuActionRequest payloads whose skuId equals this item's baseObjectId are forwarded
        // to bind.
        val actions = payloads.filterIsInstance<SkuActionRequest>()
            .filter { it.skuId == skuActionItem.baseObjectId }
        holder as SkuViewHolder<ContentSectionItemSku>
        holder.bindAction(skuActionItem.action)
        holder.itemView.setOnClickListener { view1: View ->
            onAddToCartClicked(
                skuActionItem, holder, view1
            )
        }

        // The image gets its own listener only when onAction is set.
        holder.getImageView()?.also {
            if (onAction != null) {
                it.setOnClickListener { onActionClicked(skuActionItem, it) }
            }
        }

        holder.getAddToCartView()?.tag = items[position]
        holder.itemView.setCampaignTracking(skuActionItem.campaignTracking)
        holder.getAddToCartView()?.setClickTracking(skuActionItem.interactionTracking, ImpressionAction.IMPRESSION_CART_ADD)
        holder.itemView.setInteractionTracking(skuActionItem.interactionTracking)
        holder.itemView.setClickTracking(skuActionItem.interactionTracking, ImpressionAction.CLICK)
        // Example: with the default verticalThreshold of 3, a 4-item list gives each cell
        // getWidth() minus the line margin, while 3 or fewer items stretch each cell to the parent
        // width.
        if (items.size > verticalThreshold) {
            // available width minus the line margin
            holder.itemView.layoutParams.width =
                getWidth() - getDimenPixelSize(R.dimen.content_section_item_sku_line_margin)
        } else {
            // few items: full width
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Binding runs last, after listeners, tracking and width are set, and passes the shared
        // delegateAdapter as the cell binder.
        holder.bind(skuActionItem, actions, this.delegateAdapter)
    }

    // Compares layout by identity, so only SKU items whose layout is LINE are claimed here.
    override fun isForViewType(items: List<ContentSectionItem>, pos: Int): Boolean {
        val item = items[pos]
        return item is ContentSectionItemSku && item.layout === ContentSectionLayout.LINE
    }

    /**
     * @see DiscountChecker
     */
    private class SkuListHolder : DiscountChecker {
        var skus: List<ContentSectionItemSku> = emptyList()
        /**
         * True when at least one item's price is a PriceInfo. An empty list gives false.
         */
        override fun hasDiscount(): Boolean = skus.any { null != it.price as? PriceInfo }
    }
}
