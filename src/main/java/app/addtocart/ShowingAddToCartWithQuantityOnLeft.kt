/*
 * Showing state holding just a quantity and a disabled flag, with no caption and no increment
 * flag.
 */
package app.addtocart

data class ShowingAddToCartWithQuantityOnLeft(
    val quantity: Int,
    val isDisabled: Boolean,
) : ShowingCartState()
