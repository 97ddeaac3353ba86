/*
 * Parcelable action that pairs a SKU source with its cart line items and a disabled flag.
 */
package gr.vallarel.addtocart.mvi

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.CartLineItem

@Parcelize
data class UpdateLineItemInSku(
    val skuSource: SkuSource,
    val cartLineItems: List<CartLineItem>,
    val isDisabled: Boolean
) : AddToCartAction
