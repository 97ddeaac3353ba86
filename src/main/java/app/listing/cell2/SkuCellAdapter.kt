package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.analytics.setCampaignTracking
import app.listing.cell.ContentSectionSkuCell
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import app.listing.sku.resolveLayoutType
import addtocart2.AddToCartProxy
import listingcell.CellComponent
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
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
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import navigation.Identifiable as IdentifiableRouteKey
import skucelldefaults.DefaultSkuCellComponents
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration

/**
 * Adapter delegate for content-section SKU items shown in list layout.
 */
class SkuCellAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    skuCellComponents: ListingSkuCellComponents? = null,
    private val dynamicWidth: CellSpacingAware = SpacingDecoration(
        context,
        R.dimen.cell_content_section_item_sku_min_width,
    ),
    private val adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: AnalyticsLogger,
    private val torraNoProxy: TorraNoProxy,
    private val isLoggedIn: Boolean,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = { _ -> },
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode? = { null },
    private val cartIdProvider: () -> Long? = { null },
    private val onAction: ((Action) -> Unit)? = null,
) : AdapterDelegate<ContentSectionItem>(
        context,
        inflater,
        onClickListener,
        emptyList(),
    ), CellSpacingAware {
    // When no components are passed in, the defaults are used, with ADD_TO_CART appended only if
    // an addToCartProxy was supplied.
    private val skuCellComponents = skuCellComponents
        ?: buildSkuCellComponents(
            defaultSkuCellComponents = DefaultSkuCellComponents.defaultComponents(),
            hasAddToCart = addToCartProxy != null,
        )
    // Resolved lazily on first use and then cached, so every holder created by this adapter shares
    // one layout type.
    private val layoutTypeLazy = lazy { computeLayoutType(context) }
    private val layoutType: ListingSkuCellLayoutType
        get() = layoutTypeLazy.value

    // Handed to cellDelegate at construction. bindViewHolder refreshes it with the current item
    // list on every bind.
    private var stateHolder = SkuShelfState()
    // The data source lambda reads skuCellComponents, so the cell delegate sees the same
    // configuration as the view holders.
    private val cellDelegate =
        ContentSectionSkuCell(
            CellDataSource { this.skuCellComponents },
            adapterCellDataProvider,
            context,
            resources,
            stateHolder,
            isLoggedIn = isLoggedIn,
        )

    private fun bindInteractionTracking(
        itemView: View,
        image: ImageView?,
        contentSectionSku: ContentSectionItemSku,
    ) {
        itemView.setCampaignTracking(contentSectionSku.campaignTracking)
        image.setCampaignTracking(contentSectionSku.campaignTracking)
        itemView.setInteractionTracking(contentSectionSku.interactionTracking)
        image.apply {
            setClickTracking(
                contentSectionSku.interactionTracking,
                ImpressionAction.CLICK,
            )
        }
        // The item view and the image each get their own click tracking, so a tap on either one is
        // reported as CLICK.
        itemView.setClickTracking(
            contentSectionSku.interactionTracking,
            ImpressionAction.CLICK,
        )
    }

    private fun buildSkuCellComponents(
        defaultSkuCellComponents: List<CellComponent>,
        hasAddToCart: Boolean,
    ): ListingSkuCellComponents {
        val config =
            ListingSkuCellComponents().apply {
                // Defaults are added first and ADD_TO_CART last, so add-to-cart ends up after
                // every default component.
                defaultSkuCellComponents.forEach { addComponent(it) }
                if (hasAddToCart) {
                    addComponent(CellComponent.ADD_TO_CART)
                }
            }
        return config
    }

    private fun computeLayoutType(context: Context): ListingSkuCellLayoutType =
        skuCellComponents.resolveLayoutType(context)

    // Only BookCover and Line have dedicated layouts; any other layout type falls back to the tile
    // layout.
    private fun getLayoutResource(): Int =
        when (layoutType) {
            ListingSkuCellLayoutType.BookCover -> R.layout.cell_book_listing
            ListingSkuCellLayoutType.Line -> R.layout.cell_content_section_line_listing
            else -> R.layout.cell_content_section_tile_listing
        }

    private fun onItemClick(
        sku: ContentSectionItemSku,
        holder: SkuViewHolder<ContentSectionItemSku>,
        view: View,
    ) {
        analyticsLogger.logItemClick(sku)
        // When onAction is set, it handles the click and clickListener is not called; otherwise
        // the holder's itemView goes to clickListener.
        onAction?.let { it(sku.action) } ?: clickListener.onClick(holder.itemView)
    }

    private fun onActionClick(
        sku: ContentSectionItemSku,
        view: View,
    ) {
        onAction?.invoke(sku.action)
    }

    override fun bindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Runs before the cast below, so the state holder has the whole list even if this item is
        // not a SKU.
        stateHolder.setSkus(items.filterIsInstance<ContentSectionItemSku>())
        // Assumes every item at a bound position is a ContentSectionItemSku; any other type throws
        // ClassCastException.
        val sku = items[position] as ContentSectionItemSku
        // Keeps only the pending SKU actions whose skuId matches this item's route key id. The
        // cast requires sku.action to be an IdentifiableRouteKey.
        val actionRequests =
            payloads
                .filterSkuActions()
                .filter { it.skuId == (sku.action as IdentifiableRouteKey).id }

        (holder as SkuViewHolder<ContentSectionItemSku>).run {
            bindAction(sku.action)
            itemView.setOnClickListener { onItemClick(sku, this, it) }
            // The image gets its own click handler only when onAction exists; otherwise image taps
            // are not given a separate listener here.
            onAction?.let { _ ->
                getImageView()?.setOnClickListener { onActionClick(sku, it) }
            }
            bindInteractionTracking(itemView, getImageView(), sku)
            bind(sku, actionRequests, cellDelegate)

            // Tracks the action the tap will perform: an item already favorited reports
            // UNFAVORITE. A null favorited counts as not favorited.
            val favoriteImpressionAction =
                if (sku.isFavorited == true) ImpressionAction.UNFAVORITE else ImpressionAction.FAVORITE
            getFavoriteView()?.setClickTracking(
                sku.interactionTracking,
                favoriteImpressionAction,
            )
        }
    }

    override fun getWidth(): Int = dynamicWidth.getWidth()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(getLayoutResource(), parent, false)
        // addToCartButtonModeProvider is called once, when the holder is created, so later changes
        // to the mode do not reach holders that already exist.
        val holder =
            SkuViewHolder<ContentSectionItemSku>(
                view,
                clickListener,
                null,
                cellComponents = skuCellComponents,
                addToCartProxy = addToCartProxy,
                onAddToCartSideEffect = onAddToCartSideEffect,
                addToCartButtonMode = addToCartButtonModeProvider(),
                torraNoProxy = torraNoProxy,
                cartIdProvider = cartIdProvider,
                onAction = onAction,
            )

        holder.run {
            // Line cells fill the parent width. Other layouts take their width in pixels from the
            // spacing decoration's getWidth.
            holder.itemView.layoutParams.width =
                if (layoutType is ListingSkuCellLayoutType.Line) {
                    MATCH_PARENT
                } else {
                    getWidth()
                }

            return this
        }
    }

    // Only SKU items with LIST layout count as list-layout items; every other item type returns
    // false.
    fun isListLayoutItem(
        items: List<ContentSectionItem>,
        position: Int,
    ): Boolean =
        when (val item = items[position]) {
            is ContentSectionItemSku -> item.layout == ContentSectionLayout.LIST
            else -> false
        }
}
