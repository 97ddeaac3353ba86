/*
 * Feeds a shelf row from three delegates registered in init: the "more" cell, the locker pickup
 * card and the SKU cell, all sharing the click listener and onAction. The secondary constructor
 * derives the "more" cell's CtaData from the section header's HeaderState. getItemCount adds one
 * position past the items whenever that CtaData is visible, and the "more" cell is drawn there.
 * The add-to-cart collaborators default to no proxy, a side-effect handler that does nothing and
 * providers that return null.
 */
package shelfitems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import analytics.SectionAnalytics
import addtocart2.AddToCartProxy
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.listing.cell2.ContentSectionItemPickupAdapterDelegate
import app.listing.cell2.MoreCtaCellAdapter
import app.listing.cell2.SkuCellAdapter
import app.ui.style.ContentSectionLayout
import cta.SectionCta
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.utils.PriceFormatter
import torrano.TorraNoProxy
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

/**
 * The items of a shelf row: a SKU cell per item, then the "more" cell of [ctaData] when it has an
 * action (MoreCtaCellAdapter takes the position after the last item).
 */
open class ShelfItemsAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
    priceFormatter: PriceFormatter,
    sectionAnalytics: SectionAnalytics,
    skuCellComponents: ListingSkuCellComponents?,
    private val ctaData: SectionCta.CtaData,
    isLoggedIn: Boolean,
    torraNoProxy: TorraNoProxy,
    onAction: ((Action) -> Unit)?,
    addToCartProxy: AddToCartProxy? = null,
    onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    addToCartButtonModeProvider: () -> AddToCartButtonMode? = { null },
    cartIdProvider: () -> Long? = { null },
) : SectionedItemAdapter<ContentSectionItem>(context, inflater, clickListener) {

    /** The row's "view all" cell as the horizontal section describes it; shown when it has a click action. */
    constructor(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener,
        priceFormatter: PriceFormatter,
        sectionAnalytics: SectionAnalytics,
        skuCellComponents: ListingSkuCellComponents?,
        layout: ContentSectionLayout,
        headerState: HeaderState,
        isLoggedIn: Boolean,
        addToCartProxy: AddToCartProxy?,
        onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
        addToCartButtonModeProvider: () -> AddToCartButtonMode?,
        torraNoProxy: TorraNoProxy,
        cartIdProvider: () -> Long?,
        onAction: ((Action) -> Unit)?,
    ) : this(
        context, inflater, clickListener, priceFormatter, sectionAnalytics, skuCellComponents,
        SectionCta.CtaData(
            action = headerState.action.takeIf { headerState.hasClickAction },
            title = headerState.subtitle,
            itemsPerPageAdjustment = headerState.isViewAllGrid,
            layout = layout,
            textColor = headerState.viewAllTextColor,
        ),
        isLoggedIn, torraNoProxy, onAction, addToCartProxy, onAddToCartSideEffect, addToCartButtonModeProvider, cartIdProvider,
    )

    // The header's values for the view-all cell. The action survives only when hasClickAction is
    // true; subtitle becomes the cell's title, isViewAllGrid its itemsPerPageAdjustment, and
    // viewAllTextColor its text colour.
    class HeaderState(
        val action: Action?,
        val subtitle: String,
        val hasClickAction: Boolean,
        val layout: ContentSectionLayout,
        val isViewAllGrid: Boolean,
        val viewAllTextColor: ThemedHexColor?,
    )

    // The delegates go into the superclass's manager here, once the constructor parameters are in
    // place. ctaData is the only one kept as a field, because getItemCount reads it again.
    init {
        delegates.addDelegate(MoreCtaCellAdapter(context, inflater, clickListener, ctaData, onAction))
        // a locker pickup order (a vallarel_point_deliveries shelf): its card opens the locker sheet
        delegates.addDelegate(ContentSectionItemPickupAdapterDelegate(context, inflater, clickListener, sectionAnalytics, onAction))
        // The cart id and the button mode reach the SKU cell as functions, so it reads their
        // values when it calls them, not when the adapter is built.
        delegates.addDelegate(
            SkuCellAdapter(
                context = context,
                inflater = inflater,
                onClickListener = clickListener,
                skuCellComponents = skuCellComponents,
                adapterCellDataProvider = priceFormatter,
                analyticsLogger = sectionAnalytics,
                torraNoProxy = torraNoProxy,
                isLoggedIn = isLoggedIn,
                addToCartProxy = addToCartProxy,
                onAddToCartSideEffect = onAddToCartSideEffect,
                addToCartButtonModeProvider = addToCartButtonModeProvider,
                cartIdProvider = cartIdProvider,
                onAction = onAction,
            )
        )
    }

    // With 5 items and a visible CtaData the count is 6, and position 5, past the last item,
    // belongs to the "more" cell. With an invisible one the count stays 5.
    override fun getItemCount(): Int = super.getItemCount() + if (ctaData.isVisible()) 1 else 0
}
