/*
 * Holds badge-box dimensions as constants, here just a 32 dp badge size.
 */
package ui.badgebox

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object BadgeBoxDimens {
    val badgeSize: Dp = 32.dp
}
