package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * Sizes of the product fit step indicator: the progress marker's ring, the step dots on the track and the dot inside
 * the marker.
 */
internal object ListSpacing {
    val largePadding = 16.dp
    val stepDotSize = 8.dp
    val innerDotSize = 6.dp
}
