package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Indicates to reset the quantity of the products
 * picked in [gr.vallarel.addtocart.mvi.AddToCartState.quantity]
 */
@Parcelize
@Stable
data object ResetProductsQuantity : AddToCartAction
