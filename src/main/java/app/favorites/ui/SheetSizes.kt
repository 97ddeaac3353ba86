/*
 * Fixed dp sizes for the loading row and its indicator.
 */
package app.favorites.ui

import androidx.compose.ui.unit.dp

internal object SheetSizes {
    val largeSize = 32.dp
    val xlargeSize = 60.dp
}
