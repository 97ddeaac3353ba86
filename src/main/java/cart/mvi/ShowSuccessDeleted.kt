/*
 * Save-for-later action carrying a NonBlankString message; as a data class, it compares by value.
 */
package cart.mvi

import vallarel.sdk.domain.entities.common.NonBlankString

data class ShowSuccessDeleted(val message: NonBlankString) : SaveForLaterAction()
