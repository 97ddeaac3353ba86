/*
 * One-off events emitted after a successful submit: optional message, then closing.
 */
package lanvetia

import vallarel.sdk.domain.entities.common.NonBlankString

sealed interface LanveTiaEffect {

    data class ShowSuccessMessage(val message: NonBlankString) : LanveTiaEffect

    data object CloseAfterSubmit : LanveTiaEffect
}
