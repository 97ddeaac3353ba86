/*
 * Save-for-later screen state with the items to show and a flag telling whether they changed.
 */
package cart.mvi

import app.cart.savedforlater.SaveForLaterUiItem

data class ShowingItemsList(
    val data: List<SaveForLaterUiItem>,
    val hasItemsChanged: Boolean,
) : SaveForLaterScreenState()
