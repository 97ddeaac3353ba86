package app.section

import androidx.compose.ui.unit.dp

private object CardDimensions {
    /**
     * These sizes are private to this file, so other files cannot use them.
     */
    val largeSize = 40.dp
    val mediumSize = 24.dp
    val smallSize = 20.dp
}
