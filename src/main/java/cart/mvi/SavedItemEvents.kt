package cart.mvi

import app.cart.savedforlater.SaveForLaterUiItem

/** The saved item's add-to-cart button was tapped: the item goes back to the cart. */
data class AddToCartClicked(val item: SaveForLaterUiItem) : SaveForLaterEvent()

/** The saved item's delete icon was tapped. */
data class DeleteClicked(val item: SaveForLaterUiItem) : SaveForLaterEvent()

/** The saved item's row was tapped: its product page opens. */
data class CardClicked(val item: SaveForLaterUiItem) : SaveForLaterEvent()

/** Opens the product page of the saved item. */
data class OpenSavedLineItem(val item: SaveForLaterUiItem) : SaveForLaterAction()

/** Before the saved items have loaded. */
data object Initial : SaveForLaterScreenState()
