/*
 * Defines two fixed Dp sizes, kept private to this file.
 */
package app.ui.deals

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object BannerDimens {
    val smallSize: Dp = 24.dp
    val largeSize: Dp = 48.dp
}
