package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of a top spec card: the card, its icon image and chevron, and the row's height. */
internal object ThumbnailDimensions {
    val cardWidth = 136.dp
    val cardHeight = 112.dp
    val thumbSize = 112.dp
    val imageWidth = 32.dp
    val iconSize = 24.dp
}
