/*
 * Fixed Dp offset constants; the negative value mirrors the small offset.
 */
package quickfilter.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object FilterOffsets {
    val baseOffset: Dp = 40.dp
    val smallOffset: Dp = 15.dp
    val negativeSmallOffset: Dp = (-15).dp
}
