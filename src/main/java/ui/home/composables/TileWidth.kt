package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The square tile side of ListingLargeImageTilesSection.
 */
internal object TileWidth {
    val width: Dp = 160.dp
}
