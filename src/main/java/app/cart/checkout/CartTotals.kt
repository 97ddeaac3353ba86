package app.cart.checkout

import vallarel.sdk.domain.entities.cart.Cart

/**
 * The cart as priced for a request (e.g. with a Plus subscription attached).
 */
class CartTotals(val cart: Cart)
