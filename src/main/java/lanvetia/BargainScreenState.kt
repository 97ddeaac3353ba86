/*
 * States of the bargain screen; handlers rebuild ShowingContent whole, so any error or loading
 * flag they leave out returns to its default.
 */
package lanvetia

import app.bargain.model.BargainError
import app.bargain.model.BargainItem

sealed interface BargainScreenState {

    data object ShowingNothing : BargainScreenState {
        override fun toString() = "ShowingNothing"
    }

    data class ShowingContent(
        val item: BargainItem,
        val error: BargainError? = null,
        val loading: Boolean = false,
    ) : BargainScreenState
}
