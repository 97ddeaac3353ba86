/*
 * Fixed dp sizes for the gift wrap illustration, background and icons.
 */
package giftwrap

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object GiftWrapSizes {
    val illustrationHeight = 162.dp
    val boxSize = DpSize(266.dp, 101.dp)
    val iconSize = 20.dp
}
