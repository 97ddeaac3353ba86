/*
 * Returns an empty list for any input; typed Any, it fits any extractor.
 */
package app.cart.values

import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue

val empty: CartLineItemValueExtractor<Any> = object : CartLineItemValueExtractor<Any> {
    override fun extract(input: Any) = emptyList<CartLineItemValue>()
}
