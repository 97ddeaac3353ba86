/*
 * Button state: the views choose Disabled whenever isEnabled is false.
 */
package gr.vallarel.designsystem.components.buttons

sealed class ButtonState {
    data object Default : ButtonState()
    data object Disabled : ButtonState()
}
