package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Indicates that the [AddToCartButton] has changed
 * without the requirement to explicitly update the `AddToCart` button
 * when it gets initialized, eg. user adds a product to the cart then
 * removes it
 */
@Parcelize
@Stable
data object ReRenderedButton : AddToCartAction
