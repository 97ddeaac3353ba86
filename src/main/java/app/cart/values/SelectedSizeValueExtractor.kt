/*
 * Turns a selected size into exactly one fixed row, labelled with its description, showing its
 * display value and tied to the given line id.
 */
package app.cart.values

import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.FixedCartLineItemValue
import vallarel.sdk.domain.entities.cart.CartLineSelectedSize

class SelectedSizeValueExtractor(private val lineItemId: Long) :
    CartLineItemValueExtractor<CartLineSelectedSize> {

    override fun extract(input: CartLineSelectedSize): List<CartLineItemValue> = listOf(
        FixedCartLineItemValue(lineItemId, input.description, input.size.displayValue)
    )
}
