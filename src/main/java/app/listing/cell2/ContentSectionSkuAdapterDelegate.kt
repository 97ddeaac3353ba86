/*
 * Binds SKU items that use the extra-large list layout into rows inflated from a tile layout and
 * held by SkuViewHolder. Each bind first stores the whole item list in skuState, which the shared
 * ContentSectionSkuCell receives. It then filters payload actions down to this SKU, wires click
 * handlers and campaign and interaction tracking, and hands the SKU to the holder. Cell components
 * are fixed at construction: either the given set, or the defaults without FAVORITE plus
 * ADD_TO_CART when an addToCartProxy exists. Row clicks are logged first, then routed to onAction
 * if present, otherwise to the shared click listener.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import analytics.SectionAnalytics as AnalyticsLogger
import app.analytics.setCampaignTracking
import app.addtocart.AddToCartSideEffect
import app.listing.cell.ContentSectionSkuCell
import app.listing.components.DefaultSkuCellComponents
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.utils.PriceFormatter
import app.tracking.ImpressionAction
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import addtocart2.AddToCartProxy
import torrano.TorraNoProxy
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import routing.Identifiable as IdentifiableRouteKey

class ContentSectionSkuAdapterDelegate(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener,
        skuCellComponents: ListingSkuCellComponents?,
        private val adapterCellDataProvider: PriceFormatter,
        private val analyticsLogger: AnalyticsLogger,
        private val torraNoProxy: TorraNoProxy,
        private val isLoggedIn: Boolean,
        private val addToCartProxy: AddToCartProxy?,
        private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
        private val addToCartButtonModeProvider: () -> AddToCartButtonMode,
        private val cartIdProvider: () -> Long?,
        private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Items of the adapter, updated on every bind
     */
    private val skuState = SkuItemsHolder()

    /**
     * Cell components
     *
     * @see resolveCellComponents
     */
    private val skuCellComponents: ListingSkuCellComponents = skuCellComponents
        ?: buildSkuCellComponents(DefaultSkuCellComponents.components(), addToCartProxy != null)

    /**
     * Utility class for binding the product item to its ViewHolder
     */
    private val cellAdapter = ContentSectionSkuCell(
            CellDataSource(::resolveCellComponents),
            adapterCellDataProvider,
            context,
            resources, skuState, isLoggedIn = isLoggedIn
    )

    /**
     * The click is always logged before routing, and onAction receives the SKU's own action.
     */
    private fun onSkuItemClick(
            sku: ContentSectionItemSku,
            holder: SkuViewHolder,
            view: View
    ) {
        val itemView = holder.itemView

        analyticsLogger.logItemClick(sku)

        if (onAction != null) {
            onAction(sku.action)
        } else {
            clickListener.onClick(itemView)
        }
    }

    /**
     * Image taps forward the action without logging. This handler is only attached in bind when
     * onAction is non-null.
     */
    private fun onSkuButtonClick(sku: ContentSectionItemSku, view: View) {
        onAction?.invoke(sku.action)
    }

    private fun bindInteractionTracking(
            itemView: View,
            image: ImageView?,
            sku: ContentSectionItemSku
    ) {
        // Campaign tracking is set on both the row and the image, so either view carries it; the
        // image may be null.
        setCampaignTracking(itemView, sku.campaignTracking)
        setCampaignTracking(image, sku.campaignTracking)
        itemView.setInteractionTracking(sku.interactionTracking)
        image.setClickTracking(sku.interactionTracking, ImpressionAction.CLICK)
        itemView.setClickTracking(sku.interactionTracking, ImpressionAction.CLICK)
    }


    /**
     * Example: defaults [A, FAVORITE, B] with add-to-cart give [A, B, ADD_TO_CART]. The remaining
     * defaults keep their order.
     */
    private fun buildSkuCellComponents(
            defaultSkuCellComponents: List<CellComponent>,
            hasAddToCart: Boolean
    ): ListingSkuCellComponents {
        val components = ListingSkuCellComponents()

        defaultSkuCellComponents.forEach {
            if (it != CellComponent.FAVORITE) {
                components.addComponent(it)
            }
        }
        if (hasAddToCart) {
            components.addComponent(CellComponent.ADD_TO_CART)
        }

        return components
    }

    /** Provider for the cell components required by each product cell */
    private fun resolveCellComponents(): ListingSkuCellComponents {
        return skuCellComponents
    }

    override fun onBindViewHolder(
            items: List<ContentSectionItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // The list is stored on every bind, so skuState reflects the list bound last. The cast is
        // unchecked and does not verify element types.
        skuState.skuItems = items as List<ContentSectionItemSku>

        val sku = items[position] as ContentSectionItemSku
        val skuHolder = holder as SkuViewHolder
        // Keeps only payload actions whose skuId equals this SKU's route id. The cast of
        // sku.action runs only if such a payload action exists, and it throws when the action is
        // not an IdentifiableRouteKey.
        val skuActions = payloads
                .filterSkuActions()
                .filter { it.skuId == (sku.action as IdentifiableRouteKey).id }

        skuHolder.bindAction(sku.action)

        // The listener is set on every bind so that a reused holder never keeps a previous SKU's
        // handler.
        holder.itemView.setOnClickListener {
            onSkuItemClick(sku, skuHolder, it)
        }

        // onAction is fixed for the delegate, so either every holder's image gets this listener or
        // none does.
        if (onAction != null) {
            holder.imageView?.setOnClickListener {
                onSkuButtonClick(sku, it)
            }
        }

        bindInteractionTracking(holder.itemView, holder.imageView, sku)

        skuHolder.bind(sku, skuActions, cellAdapter)

        // A null favorited counts as not favorited, so the compose view is tracked with FAVORITE.
        val interactionAction = if (sku.favorited == true) {
            ImpressionAction.UNFAVORITE
        } else {
            ImpressionAction.FAVORITE
        }
        holder.composeView?.setClickTracking(
                sku.interactionTracking,
                interactionAction
        )

        // Disabled state is applied after the full bind, so it acts on the freshly bound content.
        skuHolder.setDisabled(sku.isDisabled)
    }

    /**
     * The button mode is read from its provider once, when the holder is created, so a reused
     * holder keeps that mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SkuViewHolder(
                    inflater.inflate(R.layout.cell_content_section_x_large_tile_listing, parent, false),
                    clickListener,
                    null,
                    skuCellComponents,
                    addToCartProxy = addToCartProxy,
                    onAddToCartSideEffect = onAddToCartSideEffect,
                    addToCartButtonMode = addToCartButtonModeProvider(),
                    torraNoProxy = torraNoProxy,
                    cartIdProvider = cartIdProvider,
                    onAction = onAction
            )


    /**
     * A SKU whose layout is anything other than EXTRA_LARGE_LIST is not matched by this delegate.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
            items[position].let { item ->
                item is ContentSectionItemSku && item.layout == ContentSectionLayout.EXTRA_LARGE_LIST
            }

}
