/*
 * Holds an 80.dp height that only code in this file can see.
 */
package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object ItemHeight {
    val height: Dp = 80.dp
}
