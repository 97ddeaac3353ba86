/*
 * Holds a single 3dp spacing constant for the header UI.
 */
package app.ui.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object HeaderMicroSpacing {
    val tinyGap: Dp = 3.dp
}
