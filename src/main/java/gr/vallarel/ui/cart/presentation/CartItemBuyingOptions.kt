/*
 * Cart row that pairs the cart's buying options with an Int selectedOption value.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartBuyingOptions

@Parcelize
class CartItemBuyingOptions(
    val buyingOptions: CartBuyingOptions,
    val selectedOption: Int,
) : CartItem()
