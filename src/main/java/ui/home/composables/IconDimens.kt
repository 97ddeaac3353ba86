/*
 * Icon sizes, spacing and border widths in dp, which only code in this same file can read.
 */
package ui.home.composables

import androidx.compose.ui.unit.dp

/**
 * Icon sizes and spacing constants
 */
private object IconDimens {
    val smallIconSize = 38.dp
    val largeIconSize = 48.dp
    val iconSize = 32.dp
    val spacingSmall = 4.dp
    val spacingTiny = 3.dp
    val borderWidthThick = 1.5.dp
    val borderWidth = 1.dp
}
