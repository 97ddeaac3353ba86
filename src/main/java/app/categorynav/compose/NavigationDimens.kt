package app.categorynav.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the category navigation screen's loading placeholder.
 */
internal object NavigationDimens {

    val SMALL_SIZE: Dp = 35.dp
    val MEDIUM_SIZE: Dp = 85.dp
    val LARGE_SIZE: Dp = 120.dp
}
