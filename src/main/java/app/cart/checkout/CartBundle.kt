/*
 * Pairs a Cart with its CartExtras so that both travel as one value.
 */
package app.cart.checkout

import vallarel.sdk.domain.entities.cart.Cart

data class CartBundle(val cart: Cart, val extras: CartExtras)
