/*
 * Holds the shared 60dp top bar height used by topbar composables.
 */
package topbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object TopBarDimensions {
    val topBarHeight: Dp = 60.dp
}
