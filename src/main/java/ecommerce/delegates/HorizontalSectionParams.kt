package ecommerce.delegates

import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.PriceFormatter
import torrano.TorraNoProxy
import vallarel.sdk.action.Action

/**
 * What an orders tab hands to its horizontal shelves (HorizontalSectionAdapterDelegate): the price
 * formatter, the analytics, the favourites and add-to-cart proxies with the screen's side-effect
 * handler, whether a user is signed in, and the screen's action handler.
 */
class HorizontalSectionParams(
    val priceFormatter: PriceFormatter,
    val analyticsLogger: HomeAnalyticsLogger,
    val torraNoProxy: TorraNoProxy,
    val addToCartProxy: AddToCartProxy,
    val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    val isLoggedIn: Boolean,
    val onAction: (Action) -> Unit,
)

/** The search field of an orders tab: its placeholder when the section gives none, and the search to run. */
class HomeSearchFieldParams(
    val defaultPlaceholder: String,
    val onSubmit: (String) -> Unit,
)
