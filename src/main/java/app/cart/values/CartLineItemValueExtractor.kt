package app.cart.values

import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue

/**
 * Maps one input to cart row values; in T lets broader extractors substitute.
 */
interface CartLineItemValueExtractor<in T> {
    fun extract(input: T): List<CartLineItemValue>
}
