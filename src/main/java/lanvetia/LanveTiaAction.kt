/*
 * Actions for a LanveTia screen, shaped like the bargain actions: opening it with item info,
 * submitting a question for an item, and clearing errors.
 */
package lanvetia

import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.common.NonBlankString

sealed interface LanveTiaAction {

    data class ScreenOpened(
        val info: LanveTiaInfo

    ): LanveTiaAction

    data class QuestionSubmitted(
        val itemId: NonBlankString,
        val question: String?,

    ) : LanveTiaAction

    data object ErrorsCleared : LanveTiaAction {
        override fun toString() = "ErrorsCleared"
    }
}
