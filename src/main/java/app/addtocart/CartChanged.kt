/*
 * Side effect reporting a cart change for a source, with the new quantity, the total item count
 * and the CartChangeType.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

data class CartChanged(
    val source: AddToCartSource,
    val newQuantity: Int,
    val totalItemsCount: Int,
    val changeType: CartChangeType,
) : AddToCartSideEffect
