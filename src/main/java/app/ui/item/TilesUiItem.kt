package app.ui.item

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.Tile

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

/**
 * The tile as drawn: its title text, hex colour and image url, with the tile's action.
 */
fun Tile.toTileUiItem(): TilesUiItem = TilesUiItem(title.value, backgroundColor.value, imageUrl.url, action)
