package app.ui.item

import vallarel.sdk.action.Action

/**
 * One tile of a tiles section: its title, hex background colour, image url and the action a tap
 * hands on.
 */
data class TilesUiItem(
    val title: String,
    val backgroundColor: String,
    val image: String?,
    val action: Action,
)
