/*
 * Shared 40.dp size, used as the side length of the nav-box image.
 */
package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object SectionSpacing {
    val size: Dp = 40.dp
}
