/*
 * Groups the state-dependent colors for an outlined button's background, content and border.
 */
package gr.vallarel.designsystem.components.buttons

import button.colors.ButtonStateColors

internal data class ButtonOutlinedColors(
    val background: ButtonStateColors,
    val content: ButtonStateColors,
    val border: ButtonStateColors,
)
