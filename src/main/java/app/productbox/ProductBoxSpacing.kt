/*
 * Holds one shared spacing value of 20 dp for product box layouts.
 */
package app.productbox

import androidx.compose.ui.unit.dp

internal object ProductBoxSpacing {

    val spacing = 20.dp
}
