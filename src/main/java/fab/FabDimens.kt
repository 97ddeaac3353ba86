/*
 * Fixed dp sizes used by the FAB composables for button heights, padding, icon sizes and the
 * badge's minimum width and corner radius.
 */
package fab

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object FabDimens {
    val fabSize = 64.dp
    val miniFabSize: Dp = 48.dp
    val fabPadding = 15.dp
    val iconSize = 42.dp
    val tallFabSize = 50.dp
    val smallIconSize = 24.dp
    private val hairlineWidth = 1.dp
    val fabIconSize = 17.dp
    val badgeSize = 20.dp
    val badgeCornerRadius = 16.dp
}
