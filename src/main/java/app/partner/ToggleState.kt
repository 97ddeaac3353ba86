/*
 * Two-state switch value, either ENABLED or DISABLED.
 */
package app.partner

enum class ToggleState {
    ENABLED, DISABLED;
}
