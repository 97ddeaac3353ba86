/*
 * Pairs a product box with the source passed to add-to-cart.
 */
package app.productbox

import gr.vallarel.addtocart.mvi.AddToCartProductSource

internal data class ProductBoxShelfBoxUiItem(
    val box: ProductBoxUiItem,
    val addToCartDataSource: AddToCartProductSource,
)
