package ui.toggle

/**
 * Represents the behavior of a switch-based toggle.
 *
 * Checkable - A switch-based toggle that can change state.
 * Indicator - A switch-based toggle that only shows state.
 */
sealed class ToggleState {
    data object Indicator : ToggleState()
    /**
     * A null callback keeps the switch clickable but nothing changes state when tapped.
     */
    data class Checkable(val onCheckedChanged: ((checked: Boolean) -> Unit)?) : ToggleState()
}
