package app.addtocart

import vallarel.sdk.domain.entities.cart.CartLineItem

/**
 * The type of change that occurred in the cart.
 */
sealed class CartChangeType {

    /**
     * Represents a change in the items of a cart.
     *
     * @property cartLineItems The list of [CartLineItem] changed in the cart.
     */
    abstract class ItemsChange : CartChangeType() {
        /**
         * Only additions and updates carry line items; a removal has none to report.
         */
        abstract val cartLineItems: List<CartLineItem>
    }

    /**
     * Something was added to the cart.
     */
    data class Addition(
        override val cartLineItems: List<CartLineItem>,
    ) : ItemsChange()

    /**
     * Something was removed from the cart.
     */
    data object Removal : CartChangeType()

    /**
     * Something was updated in the cart.
     */
    data class Update(
        override val cartLineItems: List<CartLineItem>,
    ) : ItemsChange()
}
