/*
 * Closed root of the cart screen states, whose subclasses must share this package and module.
 */
package app.cart.ui

sealed class CartState
