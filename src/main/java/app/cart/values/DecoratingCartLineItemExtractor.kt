/*
 * Base for extractors that wrap another extractor and add values to its result.
 */
package app.cart.values

import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue

abstract class DecoratingCartLineItemExtractor<T>(decorated: CartLineItemValueExtractor<T>) :
    CartLineItemValueExtractor<T> {

    private val decorated: CartLineItemValueExtractor<T> = decorated

    /**
     * Wrapped values come first, extra ones after.
     */
    override fun extract(input: T) = decorated.extract(input) + extraValues(input)

    protected abstract fun extraValues(input: T): List<CartLineItemValue>
}
