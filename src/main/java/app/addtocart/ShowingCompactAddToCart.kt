/*
 * Compact showing state in which only the caption is required. The increment, loading and disabled
 * flags all default to false.
 */
package app.addtocart

data class ShowingCompactAddToCart(
    val quantityCaption: String,
    val disableIncAction: Boolean = false,
    val isLoading: Boolean = false,
    val isDisabled: Boolean = false,
) : ShowingCartState()
