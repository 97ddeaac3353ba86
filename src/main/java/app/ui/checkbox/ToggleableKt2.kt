/*
 * Bridges ToggleState and Booleans to Compose's tri-state toggle modifier, which only ever
 * receives On or Off from here.
 */
package app.ui.checkbox

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

/**
 * Appends triStateToggleable with the state mapped through ToggleableState(Boolean), so the
 * Indeterminate state never arises.
 */
fun Modifier.stateToggleable(
	state: ToggleState,
	interactionSource: MutableInteractionSource?,
	indication: Indication?,
	enabled: Boolean,
	role: Role?,
	onClick: () -> Unit,
) = then(
	Modifier.triStateToggleable(
		state = ToggleableState(state == ToggleState.On),
		interactionSource = interactionSource,
		indication = indication,
		enabled = enabled,
		role = role,
		onClick = onClick,
	)
)

fun toToggleState(value: Boolean): ToggleState {
	return if (value) ToggleState.On else ToggleState.Off
}

/**
 * This is renamed on the JVM because this extension and the top-level toToggleState both compile
 * to a static method taking a boolean.
 */
@JvmName("booleanToToggleState")
fun Boolean.toToggleState(): ToggleState = toToggleState(this)
