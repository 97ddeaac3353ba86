package favorite.sku.state

/**
 * A command for the favourite button of one sku (render it, update its price alert), handed to
 * the button's handler.
 */
sealed interface TorraNoCommand
