/*
 * Null-safe Cart checks: a null cart is never ready and counts zero line items.
 */
package app.cart.checkout

import vallarel.sdk.domain.entities.cart.Cart

fun Cart?.isCartReady(): Boolean = this?.run { vallarelPlusEnabled && vallarelPlusCountryAvailable } == true

fun Cart?.countLineItems(): Int = this?.proposals?.count() ?: 0
