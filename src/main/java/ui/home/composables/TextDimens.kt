/*
 * Private text size of 10 sp, readable only in this file.
 */
package ui.home.composables

import androidx.compose.ui.unit.sp

private object TextDimens {
    val textSize = 10.sp
}
