/*
 * Groups fixed dp spacing constants for the preview layout under one name.
 */
package app.account.dashboard

import androidx.compose.ui.unit.dp

object PreviewSpacing {

    val innerPadding = 24.dp

    val outerPadding = 40.dp

    val counterOffset = 32.dp
}
