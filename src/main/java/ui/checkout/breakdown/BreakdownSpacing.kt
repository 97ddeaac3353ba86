/*
 * Fixed dp sizes for the breakdown row's icon, text offset and value width.
 */
package ui.checkout.breakdown

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object BreakdownSpacing {
    val tinySpacing: Dp = 8.dp
    val smallSpacing: Dp = 20.dp
    val largeSpacing: Dp = 80.dp
}
