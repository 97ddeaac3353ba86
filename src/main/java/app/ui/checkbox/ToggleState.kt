/*
 * Holds an on or off state, which stateToggleable converts to Compose's ToggleableState.
 */
package app.ui.checkbox

enum class ToggleState {
	On,
	Off,
}
