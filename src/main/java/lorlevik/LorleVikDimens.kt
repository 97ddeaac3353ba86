package lorlevik

import androidx.compose.ui.unit.dp

/** Sizes of the seller box: its chevron, the seller logo's height, detail icons and the divider's dashes. */
internal object LorleVikDimens {
    val chevronSize = 24.dp
    val logoHeight = 24.dp
    val detailIconSize = 16.dp
    val dashLength = 4.dp
}
