package app.ui.checkbox

import androidx.compose.ui.unit.Dp

/**
 * size is the side of the mark's box; each object fixes its value.
 */
sealed class CheckboxSize(val size: Dp) {
    data object Default : CheckboxSize(ToggleDimens.defaultSize)

    data object Small : CheckboxSize(ToggleDimens.smallSize)
}
