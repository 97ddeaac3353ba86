/*
 * Shared dp sizes for a minimum touch target and a small padding.
 */
package composables

import androidx.compose.ui.unit.dp

internal object ComponentDimens {
    val minTouchSize = 40.dp

    val smallPadding = 16.dp
}
