package app.ui.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colours of a check mark: its box fill, its border and the check itself, each for the enabled and
 * the disabled state and, for box and border, for on and off.
 */
class CheckboxColors(
    private val box: Color,
    private val checkedBox: Color,
    private val disabledBox: Color,
    private val disabledCheckedBox: Color,
    private val border: Color,
    private val checkedBorder: Color,
    private val disabledBorder: Color,
    private val disabledCheckedBorder: Color,
    private val check: Color,
    private val disabledCheck: Color,
) {
    @Composable
    fun boxColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(pick(enabled, state, box, checkedBox, disabledBox, disabledCheckedBox))

    @Composable
    fun borderColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(pick(enabled, state, border, checkedBorder, disabledBorder, disabledCheckedBorder))

    @Composable
    fun checkColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(if (enabled) check else disabledCheck)
}

/**
 * Colours of a radio mark: the disc, its ring and the dot, in the same order of states as
 * [CheckboxColors].
 */
class RadioMarkColors(
    private val disc: Color,
    private val checkedDisc: Color,
    private val disabledDisc: Color,
    private val disabledCheckedDisc: Color,
    private val border: Color,
    private val checkedBorder: Color,
    private val disabledBorder: Color,
    private val disabledCheckedBorder: Color,
    private val disabledDot: Color,
    private val dot: Color,
) {
    @Composable
    fun discColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(pick(enabled, state, disc, checkedDisc, disabledDisc, disabledCheckedDisc))

    @Composable
    fun borderColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(pick(enabled, state, border, checkedBorder, disabledBorder, disabledCheckedBorder))

    @Composable
    fun dotColor(enabled: Boolean, state: ToggleState): State<Color> =
        rememberUpdatedState(if (enabled) dot else disabledDot)
}

private fun pick(enabled: Boolean, state: ToggleState, off: Color, on: Color, disabledOff: Color, disabledOn: Color): Color =
    when {
        enabled && state == ToggleState.On -> on
        enabled -> off
        state == ToggleState.On -> disabledOn
        else -> disabledOff
    }
