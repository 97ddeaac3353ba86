/*
 * Holds fixed sizes for the group title header, here its minimum height.
 */
package ui.home.composables

import androidx.compose.ui.unit.dp

object GroupTitleDimens {
    val titleHeight = 41.dp
}
