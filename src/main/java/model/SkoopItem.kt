package model

import vallarel.sdk.domain.entities.bargain.LanveTiaInfo

/** What the question sheet shows: the user's picture beside the field, and the guidelines below it. */
data class SkoopItem(
    val image: String?,
    val tips: List<String>,
)

/** Why a question was not sent: it was blank, or the server refused it (with its message, if any). */
sealed interface SkoopError {
    data object EmptyQuestion : SkoopError

    data class Failed(val message: String?) : SkoopError
}

fun createSkoopItem(item: LanveTiaInfo, image: String?): SkoopItem =
    SkoopItem(image = image, tips = item.guidelines.map { it.value })
