/*
 * Holds the 20.dp chevron icon size used by SizesTopActions rows.
 */
package sizepicker

import androidx.compose.ui.unit.dp

internal object SizesTopActionsDefaults {
    val iconSize = 20.dp
}
