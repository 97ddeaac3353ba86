/*
 * Gives each CheckboxSize value a fixed display name, with no else branch.
 */
package app.ui.checkbox

fun CheckboxSize.sizeName(): String = when (this) {
    CheckboxSize.Default -> "Default"
    CheckboxSize.Small -> "Small"
}
