package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of the product fit step indicator: its marker ring, the step dots and the marker's inner dot. */
internal object ListSpacing {
    val largePadding = 16.dp
    val stepDotSize = 8.dp
    val innerDotSize = 8.dp
}
