package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartPackage

/**
 * isVallarelPlusCountryAvailable is var, so it can change after the row is built.
 */
@Parcelize
class CartItemPackage(
    val cartPackage: CartPackage,
    var isVallarelPlusCountryAvailable: Boolean,
) : CartItem()
