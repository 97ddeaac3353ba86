/*
 * Renders ContentSectionItemSku entries whose layout is LARGE_LIST as large product tiles in a
 * section list. At creation, each SkuViewHolder receives the cell components, the add-to-cart
 * wiring and the button mode read at that moment. At binding, the holder receives the item, that
 * SKU's add-to-cart payload actions and a shared ContentSectionSkuCell, and click and tracking
 * hooks are then attached. The shared cell reads its discount state through promoEnabledProvider,
 * which each bind replaces with a check over the whole current item list. Taps go to onAction when
 * it is supplied, else to the shared click listener.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import app.analytics.setCampaignTracking
import app.home.sections.PriceInfo
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import listingcell.CellComponent
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import app.adapter.AdapterDelegate
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import analytics.SectionAnalytics as AnalyticsLogger
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import routing.Identifiable as IdentifiableRouteKey

internal class SkuListingDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: OnClickListener,
    listingSkuCellComponents: ListingSkuCellComponents?,
    private val adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: AnalyticsLogger,
    private val torraNoProxy: TorraNoProxy,
    private val isLoggedIn: Boolean,
    private val addToCartProxy: AddToCartProxy?,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode,
    private val cartIdProvider: () -> Long?,
    private val onAction: ((Action) -> Unit)?,
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * When no components are supplied, a default set holding only FAVORITE is used; the same
     * object goes to the cell data source and to every view holder.
     */
    private val listingComponents = listingSkuCellComponents ?: run {
        ListingSkuCellComponents().apply {
            addComponent(CellComponent.FAVORITE)
        }
    }
    /**
     * Starts as false and is reassigned on every bind, so the discount checker reflects the list
     * bound most recently, not the list present at construction.
     */
    private var promoEnabledProvider: () -> Boolean = { false }

    /**
     * One ContentSectionSkuCell is shared by all holders this delegate binds; its DiscountChecker
     * defers to promoEnabledProvider at call time.
     */
    private val adapterDelegate = ContentSectionSkuCell(
        CellDataSource { listingComponents },
        adapterCellDataProvider,
        context,
        resources,
        object : DiscountChecker {
            override fun hasDiscount() = promoEnabledProvider.invoke()
        },
        isLoggedIn = isLoggedIn,
    )

    override fun isForViewType(
        items: MutableList<ContentSectionItem>,
        position: Int,
    ): Boolean {
        val contentSection = items[position]
        // A ContentSectionItemSku with any layout other than LARGE_LIST returns false here and is
        // left to other delegates.
        return contentSection is ContentSectionItemSku && contentSection.layout == ContentSectionLayout.LARGE_LIST
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        // addToCartButtonModeProvider is read once per created holder, so a later change of mode
        // reaches only holders created afterwards.
        return SkuViewHolder<ContentSectionItemSku>(
            inflater.inflate(R.layout.cell_home_large_list_tile_listing, parent, false),
            clickListener,
            null,
            listingComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = addToCartButtonModeProvider(),
            torraNoProxy = torraNoProxy,
            cartIdProvider = cartIdProvider,
            onAction = onAction,
        )
    }

    override fun bindViewHolder(
        items: MutableList<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Reassigned before bind so that the shared cell's discount check sees this list; for
        // example, if any item's price is a PriceInfo, every tile in the list reports a discount.
        promoEnabledProvider = { hasPromotedSku(items) }

        val sku = items[position] as ContentSectionItemSku

        // Keeps only payload actions whose skuId matches this SKU's id; the cast requires the
        // SKU's action to be an IdentifiableRouteKey and throws ClassCastException otherwise.
        val actionList = payloads.filterSkuActions().filter { it.skuId == (sku.action as IdentifiableRouteKey).id }

        with(holder as SkuViewHolder<ContentSectionItemSku>) {
            bindAction(sku.action)
            // The handler captures the current sku, so rebinding replaces it.
            itemView.setOnClickListener { onSkuClick(sku, this, it) }

            // The image gets its own click handler only when onAction exists, and that handler
            // sends the action without logging an item click.
            onAction?.let { handler ->
                getImageView()?.setOnClickListener { onSkuInfoClick(sku, it) }
            }

            bind(
                sku,
                actionList,
                adapterDelegate,
            )

            // Favourite tracking records the action a tap will perform: an already favourited SKU
            // logs UNFAVORITE, and anything else, including a null isFavorited, logs FAVORITE.
            val action = if (sku.isFavorited == true)
                ImpressionAction.UNFAVORITE
            else
                ImpressionAction.FAVORITE
            getFavoriteView()?.setClickTracking(sku.interactionTracking, action)

            // Campaign tracking
            itemView.setCampaignTracking(sku.campaignTracking)
            // The tile and its image both get CLICK tracking built from the same
            // interactionTracking data.
            itemView.setInteractionTracking(sku.interactionTracking)
            itemView.setClickTracking(sku.interactionTracking, ImpressionAction.CLICK)
            getImageView().setClickTracking(sku.interactionTracking, ImpressionAction.CLICK)
        }
    }

    /**
     * True as soon as any SKU in the list has a PriceInfo price; the safe cast skips non-SKU
     * items, and an empty list gives false.
     */
    private fun hasPromotedSku(items: MutableList<ContentSectionItem>): Boolean {
        return items.any { (it as? ContentSectionItemSku)?.price is PriceInfo }
    }

    /**
     * The click is logged first. With onAction set, the sku's action is dispatched directly;
     * otherwise the holder's root view goes to the shared click listener.
     */
    private fun onSkuClick(sku: ContentSectionItemSku, holder: SkuViewHolder<ContentSectionItemSku>, view: View) {
        analyticsLogger.logItemClick(sku)
        onAction?.let { handler ->
            handler(sku.action)
        } ?: run {
            clickListener.onClick(holder.itemView)
        }
    }

    /**
     * Does nothing when onAction is null; bindViewHolder installs this handler only when onAction
     * is set.
     */
    private fun onSkuInfoClick(sku: ContentSectionItemSku, view: View) {
        onAction?.invoke(sku.action)
    }
}
