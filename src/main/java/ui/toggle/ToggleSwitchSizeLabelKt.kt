/*
 * Maps each ToggleSwitchSize object to a readable label.
 */
package ui.toggle

fun ToggleSwitchSize.name(): String = when (this) {
    ToggleSwitchSize.Default -> "Default"
    ToggleSwitchSize.Small -> "Small"
}
