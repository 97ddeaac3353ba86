package app.fragments2

import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.product.ProductBox

/**
 * This box with the price of its product's line in the cart, as the SKU page's buy box takes it:
 * only the first line whose referred product is this box's product counts; without such a line, or
 * when that line has no price, the box is returned as it is.
 */
fun ProductBox.applyCartPrice(cartLineItems: List<CartLineItem>): ProductBox {
    val cartPrice = cartLineItems.firstOrNull { it.referredItem?.productId == id }?.price
        ?: return this
    return copy(priceBox = priceBox.copy(price = cartPrice))
}
