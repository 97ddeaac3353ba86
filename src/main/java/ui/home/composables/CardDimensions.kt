package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object CardDimensions {

    val titleSpacing: Dp = 25.dp
    val cardWidth: Dp = 104.dp
    val imageSize: Dp = 80.dp
    val compactPadding: Dp = 20.dp
    val leadingIconHeight: Dp = 24.dp
    val trailingIconSize: Dp = 24.dp
    val minItemWidth: Dp = 80.dp
    val maxItemWidth: Dp = 160.dp

    /**
     * Fraction of the row width each item takes: 2 items give 0.5 each, 3 give about 0.333, and 4
     * or more give a fixed 0.23. A count of zero or less gives the full width.
     */
    fun itemWidthFraction(totalItems: Int): Float {
        return if (totalItems <= 0) {
            1f
        } else if (totalItems < 4) {
            1f / totalItems.toFloat()
        } else {
            .23f
        }
    }
}
