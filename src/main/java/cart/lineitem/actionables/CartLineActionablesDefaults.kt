package cart.lineitem.actionables

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Sizes of the quantity picker's popup and of its check mark. */
object CartLineActionablesDefaults {
    /** Used until the quantity button has been measured. */
    val popupSize = DpSize(72.dp, 160.dp)
    val popupElevation = 4.dp
    val iconSize = 16.dp
}
