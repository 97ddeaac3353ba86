/*
 * Fixed dp spacing constants; the dialog header takes its minimum height from extraLargeSpacing.
 */
package savedsearches

import androidx.compose.ui.unit.dp

object DialogSpacing {
    val extraLargeSpacing = 56.dp
    val smallSpacing = 12.dp
    val mediumSpacing = 24.dp
    val largeSpacing = 40.dp
}
