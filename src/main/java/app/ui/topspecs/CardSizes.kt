package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * Width bounds for cards; the minimum stays below the maximum.
 */
internal object CardSizes {
    val minWidth = 175.dp
    val maxWidth = 300.dp
    /** Height of a review card and of the show-more button beside them. */
    val height = 180.dp
}
