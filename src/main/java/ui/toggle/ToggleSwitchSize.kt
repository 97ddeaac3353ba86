/*
 * Two fixed switch sizes, each pairing a canvas size with a thumb diameter from
 * ToggleSwitchDefaults; the sealed class lets a when cover both without an else.
 */
package ui.toggle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

sealed class ToggleSwitchSize(
    val dpSize: DpSize,
    val thumbSize: Dp,
) {
    data object Default : ToggleSwitchSize(
        dpSize = ToggleSwitchDefaults.defaultSize,
        thumbSize = ToggleSwitchDefaults.defaultThumbSize
    )

    data object Small : ToggleSwitchSize(
        dpSize = ToggleSwitchDefaults.smallSize,
        thumbSize = ToggleSwitchDefaults.smallThumbSize
    )
}
