package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * Width bounds for cards; the minimum stays below the maximum. Review cards are [height] tall
 * (header and three lines of body).
 */
internal object CardSizes {
    val minWidth = 175.dp
    val maxWidth = 300.dp
    val height = 180.dp
}
