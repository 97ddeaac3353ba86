package ecommerce.delegates

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the order card (UiOrder): the header's status icon and the height of a timeline step.
 */
internal object UiOrderDefaults {
    val HEADER_ICON_SIZE: Dp = 24.dp
    val TIMELINE_STEP_SIZE: Dp = 4.dp
}
