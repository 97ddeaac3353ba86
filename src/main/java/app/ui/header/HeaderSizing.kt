/*
 * Fixed header size constants of 48, 24 and 20 dp.
 */
package app.ui.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object HeaderSizing {
    val largeSize: Dp = 48.dp
    val mediumSize: Dp = 24.dp
    val smallSize: Dp = 20.dp
}
