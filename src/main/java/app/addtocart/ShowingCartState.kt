/*
 * Abstract AddToCartState that each Showing data class here extends to mark a visible add-to-cart
 * control.
 */
package app.addtocart

abstract class ShowingCartState : AddToCartState
