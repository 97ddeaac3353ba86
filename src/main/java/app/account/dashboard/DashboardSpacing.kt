/*
 * Holds two fixed dp gap sizes for dashboard layouts in a shared object.
 */
package app.account.dashboard

import androidx.compose.ui.unit.dp

object DashboardSpacing {
    val largeGap = 58.dp
    val smallGap = 28.dp
}
