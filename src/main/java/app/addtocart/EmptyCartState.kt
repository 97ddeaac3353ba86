/*
 * Stateless singleton that serves as both an AddToCartState and a CartMarker.
 */
package app.addtocart

import mvi.CartMarker

object EmptyCartState : AddToCartState, CartMarker
