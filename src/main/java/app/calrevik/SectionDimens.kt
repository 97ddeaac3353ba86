/*
 * Fixed dp measurements for section layouts; minWidth and maxWidth both hold 120dp.
 */
package app.calrevik

import androidx.compose.ui.unit.dp

object SectionDimens {
    val imageHeight = 193f.dp
    val iconSize = 24f.dp
    val tileHeight = 220f.dp
    val minWidth = 120f.dp
    val maxWidth = 120f.dp
    val padding = 15f.dp
    val gap = 3f.dp
    val borderWidth = 1f.dp
}
