/*
 * A mutable boolean flag holder whose state starts out false.
 */
package app.model3

internal class ToggleState {
    var state: Boolean = false
}
