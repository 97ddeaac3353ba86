package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Renders a '+' `quantity` '-' button to allow the user to change
 * the quantity of the product
 */
@Parcelize
@Stable
data object IncreaseDecrease : AddToCartButtonMode()
