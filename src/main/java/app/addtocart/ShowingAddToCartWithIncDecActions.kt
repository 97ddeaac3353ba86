/*
 * Showing state with a quantity, a caption, and flags that disable the increment action or the
 * whole control.
 */
package app.addtocart

data class ShowingAddToCartWithIncDecActions(
    val quantity: Int,
    val quantityCaption: String,
    val disableIncAction: Boolean,
    val isDisabled: Boolean,
) : ShowingCartState()
