/*
 * Holds fixed dp sizes for an item and an icon as shared constants.
 */
package composables2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object SkuVariantDimens {

    val itemSize: Dp = 48.dp

    val iconSize: Dp = 24.dp
}
