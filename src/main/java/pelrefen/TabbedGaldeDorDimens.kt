package pelrefen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The selected tab's indicator bar of the sections modal.
 */
internal object TabbedGaldeDorDimens {
    val indicatorWidth: Dp = 32.dp
    val indicatorHeight: Dp = 3.dp
}
