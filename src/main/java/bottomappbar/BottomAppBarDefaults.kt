/*
 * Fixed shadow values for bottom app bar actions: 32 dp blur, zero spread, 16 dp downward offset.
 */
package bottomappbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

internal object BottomAppBarDefaults {
    val actionMinSize = 32.dp
    val actionShadowElevation: Dp = 0.dp
    val actionShadowOffset: DpOffset = DpOffset(0.dp, 16.dp)
}
