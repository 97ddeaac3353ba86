/*
 * Wraps an extractor and appends the line's selected size as a row, or nothing when no size is
 * selected.
 */
package app.cart.values

import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import vallarel.sdk.domain.entities.cart.CartLineItem

class SelectedSizeDecorator(decorated: CartLineItemValueExtractor<CartLineItem>) :
    DecoratingCartLineItemExtractor<CartLineItem>(decorated) {

    override fun extraValues(input: CartLineItem): List<CartLineItemValue> {
        if (input.lineSelectedSize == null) return emptyList()
        // The line id is passed so the size row is tied to this line.
        return SelectedSizeValueExtractor(input.id).extract(input.lineSelectedSize!!)
    }
}
