package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * Fixed tile dimensions for this section, independent of theme spacing.
 */
internal object TileSizes {
    val largeSize = 40.dp
    val smallSize = 24.dp
}
