/*
 * Wraps the design system's filled primary medium button for the login flow and passes the text,
 * click callback and modifier straight through.
 */
package login.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.kit.components2.FilledPrimaryMediumButton
import gr.vallarel.designsystem.components.buttons.ButtonState

/** The login flow's main call-to-action button (submit, continue). */
@Composable
fun ForgotPasswordButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is always ButtonState.Default, so callers cannot switch this button to another
    // state.
    FilledPrimaryMediumButton(
        text = text,
        buttonState = ButtonState.Default,
        onButtonClickListener = onClick,
        modifier = modifier,
    )
}
