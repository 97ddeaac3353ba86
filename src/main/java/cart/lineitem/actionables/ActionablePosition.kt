package cart.lineitem.actionables

/** The side of the cart line's action row that an actionable sits on. */
enum class ActionablePosition { START, END }
