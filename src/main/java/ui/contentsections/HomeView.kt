package ui.contentsections

import android.content.Context
import android.view.LayoutInflater
import analytics.SectionAnalytics
import cta.SectionCta
import gr.vallarel.utils.PriceFormatter
import shelfitems.ShelfItemsAdapter
import torrano.TorraNoProxy
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

/** The items of a brand shelf: its SKU cells, then the cta cell of [ctaData]. */
class HomeView(
    context: Context,
    inflater: LayoutInflater,
    cellDataProvider: PriceFormatter,
    analyticsLogger: SectionAnalytics,
    cellComponents: ListingSkuCellComponents,
    ctaData: SectionCta.CtaData,
    showFavorites: Boolean,
    torraNoProxy: TorraNoProxy,
    onAction: (Action) -> Unit,
) : ShelfItemsAdapter(context, inflater, {}, cellDataProvider, analyticsLogger, cellComponents, ctaData, showFavorites, torraNoProxy, onAction)
