/*
 * Header spacing constants: a 6dp small gap and a 16dp large gap.
 */
package app.ui.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object HeaderSpacing {
    val smallGap: Dp = 6.dp
    val largeGap: Dp = 16.dp
}
