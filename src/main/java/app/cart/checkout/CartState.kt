/*
 * Holds the cart screen's line items, recommendations and messages, and whether adding to the cart
 * is disabled.
 */
package app.cart.checkout

import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.CartRecommendation

/**
 * This is a plain class rather than a data class, so two instances are equal only by reference.
 */
class CartState(
    val cartLineItems: List<CartLineItem>,
    val cartRecommendations: List<CartRecommendation>,
    val addToCartDisabled: Boolean,
    val cartMessages: List<NonBlankString>
)
