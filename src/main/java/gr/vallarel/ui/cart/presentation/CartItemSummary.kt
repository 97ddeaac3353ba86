/*
 * Summary row combining the cart summary, three Plus flags, a nullable address label and a
 * nullable loyalty badge, all fixed at construction.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartSummary
import vallarel.sdk.domain.entities.cart.ExtendedBadge

@Parcelize
class CartItemSummary(
    val cartSummary: CartSummary,
    val isVallarelPlusEnabled: Boolean,
    val isVallarelPlusUser: Boolean,
    val isVallarelPlusCountryAvailable: Boolean,
    val addressLabel: String?,
    val loyaltyBundle: ExtendedBadge?,
) : CartItem()
