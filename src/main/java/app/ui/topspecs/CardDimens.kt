/*
 * Shared dp card sizes; PreviewContainer uses all three for its bounds.
 */
package app.ui.topspecs

import androidx.compose.ui.unit.dp

internal object CardDimens {
    val sizeSmallest = 180.dp
    val sizeMedium = 300.dp
    val sizeLarge = 350.dp
}
