/*
 * Holds the fixed size of the icon drawn over the category-video image.
 */
package gr.vallarel.ui.categoryvideo

import androidx.compose.ui.unit.dp

internal object CategoryVideoDimens {
    val iconSize = 48.dp
}
