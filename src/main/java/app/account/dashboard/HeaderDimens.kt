/*
 * Holds fixed header sizes in dp, visible only inside this file.
 */
package app.account.dashboard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object HeaderDimens {
    val iconSize: Dp = 58.dp
    val spacing: Dp = 43.dp
    val sectionHeight: Dp = 77.dp
    val padding: Dp = 32.dp
}
