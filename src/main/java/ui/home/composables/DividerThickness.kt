/*
 * Holds a 1.dp thickness that only code in this file can see.
 */
package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object DividerThickness {
    val thickness: Dp = 1.dp
}
