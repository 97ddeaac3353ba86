/*
 * Cart row holding saved-items info; not a data class, so equality is identity.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartSavedItemsInfo

@Parcelize
class CartItemSavedItems(
    val savedItemsInfo: CartSavedItemsInfo,
) : CartItem()
