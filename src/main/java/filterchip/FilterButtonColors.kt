/*
 * Holds the three colours a filter button uses: container, label and icons.
 */
package filterchip

import androidx.compose.ui.graphics.Color

data class FilterButtonColors(
    val containerColor: Color,
    val textColor: Color,
    val iconColor: Color,
)
