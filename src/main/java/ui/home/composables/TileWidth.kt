package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Private to this file, so it is not visible to other files in the package.
 */
private object TileWidth {
    val width: Dp = 160.dp
}
