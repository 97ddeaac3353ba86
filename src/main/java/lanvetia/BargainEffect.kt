/*
 * One-off events sent after a successful offer: an optional message to show, then a close signal.
 */
package lanvetia

import vallarel.sdk.domain.entities.common.NonBlankString

sealed interface BargainEffect {

    data object CloseAfterSubmit : BargainEffect {
        override fun toString() = "CloseAfterSubmit"
    }

    data class ShowSuccessMessage(
        val message: NonBlankString,
    ) : BargainEffect
}
