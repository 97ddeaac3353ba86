/*
 * Groups the state-dependent colors for a filled button's background and content.
 */
package gr.vallarel.designsystem.components.buttons

import button.colors.ButtonStateColors

internal data class ButtonFilledColors(
    val background: ButtonStateColors,
    val content: ButtonStateColors,
)
