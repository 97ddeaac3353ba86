/*
 * Default tile size of 174 by 242 dp, used by LargeImageTile.
 */
package ui.home.composables

import androidx.compose.ui.unit.dp

/**
 * Tile dimensions constants
 */
object TileDimens {
    val tileWidth = 174.dp
    val tileHeight = 242.dp
}
