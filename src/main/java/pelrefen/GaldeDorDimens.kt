/*
 * Fixed dp sizes for spacing and content height, visible only in this file.
 */
package pelrefen

import androidx.compose.ui.unit.dp

private object GaldeDorDimens {
    val Spacing = 3.dp
    val ContentHeight = 164.dp
}
