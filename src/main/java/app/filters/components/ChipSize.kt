/*
 * Holds a private 80 dp size constant for chips.
 */
package app.filters.components

import androidx.compose.ui.unit.dp

private object ChipSize {
    val size = 80.dp
}
