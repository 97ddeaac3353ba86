/*
 * Holds a 12 dp constant that is added into the badge placement offset.
 */
package ui

import androidx.compose.ui.unit.dp

internal object ChipPadding {
    val padding = 12.dp
}
