/*
 * Holds what a full card shows: its action, plus an optional image, title and route title.
 */
package app.card

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

data class FullCardUiData(
    val action: Action,
    val image: UrlImage?,
    val title: NonBlankString?,
    val routeTitle: NonBlankString?
)
