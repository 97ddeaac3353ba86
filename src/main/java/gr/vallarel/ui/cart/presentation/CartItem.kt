/*
 * Open, parcelized base type that the cart row models extend.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject

@Parcelize
open class CartItem : RootObject
