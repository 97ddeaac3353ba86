package app.listing.cell2

import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import addtocart2.AddToCartProxy
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import campaigns.campaignTracking
import listingcell.CellComponent
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.interactionTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import app.tracking.ImpressionAction
import navigation.Identifiable as IdentifiableRouteKey
import analytics.SectionAnalytics as AnalyticsLogger
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import skucelldefaults.DefaultSkuCellComponents
import app.listing.cell.ContentSectionSkuCell
import skulisting.SkuCellComponentsProvider
import app.listing.sku.SkuViewHolder
import skulisting.resolveLayout

/**
 * Adapter delegate for [ContentSectionItemSku] items that have a [ContentSectionLayout.RESPONSIVE_ROW]
 * layout.
 */
internal class ResponsiveRowAdapter(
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
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode?,
    private val cartIdProvider: () -> Long?,
    private val onAction: ((Action?) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Falls back to the default components only when none are passed; ADD_TO_CART is appended only
     * when an add-to-cart proxy exists, so the cell never shows a cart button it cannot serve.
     */
    private val cellComponents: ListingSkuCellComponents =
        skuCellComponents ?: buildComponents(DefaultSkuCellComponents.components(), addToCartProxy != null)

    /**
     * @see DiscountChecker
     */
    private var skuState = SkuShelfStateCopy()

    /**
     * Cell binder passed to the view holders on bind.
     */
    private val delegateAdapter = ContentSectionSkuCell(
        SkuCellComponentsProvider { cellComponents },
        adapterCellDataProvider,
        context,
        resources,
        skuState,
        isLoggedIn = isLoggedIn
    )

    /**
     * Layout type resolved once from the cell components and [context].
     */
    private val layoutType by lazy { cellComponents.resolveLayout(context) }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            layoutResId(),
            parent,
            false
        )
        return SkuViewHolder(
            view,
            getClickListener(),
            null,
            cellComponents = cellComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = addToCartButtonModeProvider(),
            torraNoProxy = torraNoProxy,
            cartIdProvider = cartIdProvider,
            internalOnActionClick = onAction
        ).also {
            // Forces full width on every new holder, whichever layout was inflated, so the tile
            // fills the row slot.
            it.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /** Resolve the cell layout — line vs book cover vs default tile. */
    private fun layoutResId(): Int {
        // Any layout type other than BookCover or Line, including null, uses the responsive row
        // tile.
        return when (layoutType) {
            ListingSkuCellLayoutType.BookCover -> R.layout.cell_book_listing
            ListingSkuCellLayoutType.Line -> R.layout.cell_content_section_line_listing
            else -> R.layout.cell_home_responsive_row_tile_listing
        }
    }

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // Replaces the shared list on every bind so the state passed to the cell binder reflects
        // the current items; the cast assumes the whole list holds SKU items, and a mixed list
        // would only fail later on access.
        skuState.skus = items as List<ContentSectionItemSku>
        val item = items[position] as ContentSectionItemSku
        // Keeps only the action payloads for this SKU; the cast throws if the item's action is not
        // an IdentifiableRouteKey.
        val actions = payloads.filterSkuActions().filter { it.skuId == (item.action as IdentifiableRouteKey).id }
        bindView(holder as SkuViewHolder, item, actions)
        // The tracked action is the opposite of the current state: a favorited item reports
        // UNFAVORITE on tap, and a null flag counts as not favorited.
        val tappedAction = if (item.hasFavorited == true) ImpressionAction.UNFAVORITE else ImpressionAction.FAVORITE
        holder.getFavoriteView()?.setClickTracking(item.interactionTracking, tappedAction)
    }

    /**
     * Checks if the item matches the criteria to display with this adapter
     */
    override fun isForViewType(items: List<ContentSectionItem>, pos: Int): Boolean {
        val item = items[pos]
        // Identity comparison, so only the RESPONSIVE_ROW instance itself matches.
        return item is ContentSectionItemSku && item.layout === ContentSectionLayout.RESPONSIVE_ROW
    }

    private fun bindView(holder: SkuViewHolder, item: ContentSectionItemSku, actions: List<SkuActionRequest?>) {
        holder.bindAction(item.action)
        // Rebinding replaces the previous listener, so a recycled holder never fires for its old
        // item.
        holder.itemView.setOnClickListener { onCellClicked(item, holder, it) }

        holder.imageView?.also {
            // The image gets its own listener only when onAction is set; otherwise a tap on it is
            // handled by whatever it already had.
            if (onAction != null) {
                it.setOnClickListener { onActionClicked(item, it) }
            }
        }

        // Tracking is set after the listeners and before the holder bind, on both the cell and its
        // image, so either tap is recorded as CLICK.
        bindTracking(holder.itemView, holder.imageView, item)

        holder.bind(item, actions, this.delegateAdapter)
    }

    /**
     * Logs the click, then runs the action or, without one, the click listener.
     */
    private fun onCellClicked(item: ContentSectionItemSku, holder: SkuViewHolder, view: View) {
        analyticsLogger.logItemClick(item)

        // When onAction is set it alone handles the click and the shared click listener is
        // skipped.
        onAction?.run {
            invoke(item.action)
            return
        }

        getClickListener().onClick(holder.itemView)
    }

    private fun onActionClicked(item: ContentSectionItemSku, view: View) {
        onAction?.invoke(item.action)
    }

    private fun bindTracking(
        view: View,
        imageView: ImageView?,
        item: ContentSectionItemSku,
    ) {
        view.campaignTracking = item.campaignTracking
        imageView.campaignTracking = item.campaignTracking

        view.interactionTracking = item.interactionTracking
        imageView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)
        view.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)
    }

    /**
     * Order matters: the defaults are added first, then ADD_TO_CART after them.
     */
    private fun buildComponents(
        defaultSkuCellComponents: List<CellComponent>,
        hasAddToCart: Boolean
    ): ListingSkuCellComponents {
        val components = ListingSkuCellComponents()
        defaultSkuCellComponents.forEach(components::addComponent)
        if (hasAddToCart) {
            components.addComponent(CellComponent.ADD_TO_CART)
        }
        return components
    }
}
