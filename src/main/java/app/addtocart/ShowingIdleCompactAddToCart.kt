/*
 * Idle compact showing state whose only field, isDisabled, defaults to false.
 */
package app.addtocart

data class ShowingIdleCompactAddToCart(val isDisabled: Boolean = false) : ShowingCartState()
