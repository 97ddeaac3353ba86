package skuprices

import app.screen.base.PagedDataView
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.product.ProductBoxesExtra
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.RouteKey

/**
 * The view of the SKU's product cards (its shops' offers): the pages of cards, their extra (the
 * header's filters and counts), the empty result and the actions a card opens.
 */
interface SkuPricesView : PagedDataView<List<@JvmSuppressWildcards ProductListItem>> {

    fun onExtraLoaded(extra: ProductBoxesExtra?)

    /** The first page came back empty: the header stays, with its clear-filters action. */
    fun updateVisibility()

    /** The cards again, with new cart prices. */
    fun showProductCards(productCards: List<ProductListItem>)

    fun onRouteRequested(routeKey: RouteKey)

    fun onPlusExplanationsRequested()

    fun onInfoRequested(info: InfoBottomSheetData)

    fun onCustomTabRequested(action: GoToCustomTab)

    fun onWebUrlRequested(webUrl: WebUrl)
}
