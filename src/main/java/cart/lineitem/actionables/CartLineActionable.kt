package cart.lineitem.actionables

/**
 * An action offered under a cart line: save it for later, delete it, or pick its quantity (from 1
 * to [Quantity.max]). Save and delete sit at the start of the row, the quantity picker at the
 * side it is aligned to.
 */
sealed class CartLineActionable {
    abstract fun position(): ActionablePosition

    data object Save : CartLineActionable() {
        override fun position() = ActionablePosition.START
    }

    data object Delete : CartLineActionable() {
        override fun position() = ActionablePosition.START
    }

    data class Quantity(
        val quantity: Int,
        val max: Int,
        val alignment: ActionablePosition = ActionablePosition.END,
    ) : CartLineActionable() {
        override fun position() = alignment
    }
}
