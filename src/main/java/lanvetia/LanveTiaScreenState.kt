/*
 * Screen states: content holds the item, an optional error, and a loading flag defaulting to
 * false.
 */
package lanvetia

import model.SkoopError
import model.SkoopItem

sealed interface LanveTiaScreenState {

    data object ShowingNothing : LanveTiaScreenState

    data class ShowingContent(
        val item: SkoopItem,
        val error: SkoopError? = null,
        val loading: Boolean = false
    ) : LanveTiaScreenState
}
