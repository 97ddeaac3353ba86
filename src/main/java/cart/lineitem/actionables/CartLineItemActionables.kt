package cart.lineitem.actionables

/** The actionables of one cart line, in the order they are shown. */
data class CartLineItemActionables(val items: List<CartLineActionable>)
