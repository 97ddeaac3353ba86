/*
 * Renders content-section SKUs laid out as GRID through a shared `ContentSectionSkuCell` and
 * `SkuViewHolder`. One component set, holding FAVORITE, is built once and used by both the cell
 * renderer and every holder. Each bind narrows the payloads to the SKU actions for this item,
 * rewires the click listeners to the current item, binds through `skuCell` and then attaches the
 * tracking models. A cell click is logged first and then goes to `onAction`, or to the shared
 * click listener when there is none.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import addtocart2.AddToCartProxy
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.analytics.setCampaignTracking
import analytics.SectionAnalytics as AnalyticsLogger
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.utils.PriceFormatter
import app.tracking.ImpressionAction
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import routing.Identifiable

/**
 * An [AdapterDelegate] that provides view bound to a [ContentSectionItemSku] data model.
 * This adapter uses [ContentSectionSkuCell] to render the item.
 *
 */
class SkuGridCellAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: AnalyticsLogger,
    private val addToCartProxy: AddToCartProxy?,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode,
    private val cartIdProvider: () -> Long,
    private val torraNoProxy: TorraNoProxy,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * The lambda given to `CellDataSource` returns this same instance that each holder receives,
     * so renderer and holders always agree on the component set.
     */
    private val listingSkuCellComponents = ListingSkuCellComponents().apply { addComponent(CellComponent.FAVORITE) }

    private val skuCell: ContentSectionSkuCell = ContentSectionSkuCell(
        CellDataSource { listingSkuCellComponents },
        adapterCellDataProvider,
        context,
        resources,
        object : DiscountChecker {
            // Every item passes through this checker, which reports no discount for any of them.
            override val hasDiscount: Boolean
                get() = false
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.cell_content_section_item_grid, parent, false)
        // `addToCartButtonModeProvider` is called once per holder here, so a recycled holder keeps
        // the mode it was created with; a later change reaches only newly created holders.
        return SkuViewHolder<ContentSectionItemSku>(
            view,
            onClickListener,
            null,
            components = listingSkuCellComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = addToCartButtonModeProvider(),
            torraNoProxy = torraNoProxy,
            cartIdProvider = cartIdProvider
        )
    }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean {
        // `items[position]` throws for any position outside the list, including `items.size`.
        val item = items[position]
        return item is ContentSectionItemSku && item.layout == ContentSectionLayout.GRID
    }

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val contentSectionSku = items[position] as ContentSectionItemSku
        // The cast throws unless the item's action is `Identifiable`. For example, payloads for
        // SKU ids 7 and 9 on an item whose action id is 9 leave only the id-9 actions.
        val actionPayloads = payloads.filterSkuActions().filter { it.skuId == (contentSectionSku.action as Identifiable).id }

        holder as SkuViewHolder<ContentSectionItemSku>
        holder.action = contentSectionSku.action
        // Set again on every bind because holders are recycled; the lambda captures this item, so
        // a click always refers to the SKU currently shown.
        holder.itemView.setOnClickListener { view -> onCellClick(contentSectionSku, holder, view) }

        when {
            // `onAction` is fixed per adapter, so every bind either sets this image listener or
            // none does.
            onAction != null -> {
                holder.imageView?.setOnClickListener{ view -> onActionButtonClick(contentSectionSku, view) }
            }
        }

        holder.bind(contentSectionSku, actionPayloads, skuCell)

        // Set the tracking models.
        holder.itemView.setCampaignTracking(contentSectionSku.campaignTracking)
        // The content view gets the same campaign tracking as the item view, so either view
        // carries it.
        holder.contentView.setCampaignTracking(contentSectionSku.campaignTracking)
        holder.itemView.setInteractionTracking(contentSectionSku.interactionTracking)
        holder.itemView.setClickTracking(contentSectionSku.interactionTracking, ImpressionAction.CLICK)
    }

    /**
     * Handles a click event on a [ContentSectionItemSku] cell: logs it and forwards it to [onAction],
     * or to the click listener when there is no [onAction].
     *
     * @param sku The [ContentSectionItemSku] being clicked.
     */
    private fun onCellClick(
        sku: ContentSectionItemSku,
        holder: SkuViewHolder<ContentSectionItemSku>,
        view: View) {

        // Call analytics logger
        analyticsLogger.logItemClick(sku)
        // `invoke` returns non-null Unit whenever `onAction` exists, so the Elvis branch runs only
        // when `onAction` is null.
        onAction?.invoke(sku.action) ?: onClickListener.onClick(holder.itemView)
    }

    private fun onActionButtonClick(sku: ContentSectionItemSku, view: View) {
        // Unlike `onCellClick`, an image click is not logged, and it is only attached when
        // `onAction` is non-null.
        onAction?.invoke(sku.action)
    }
}
