/*
 * Draws a filters footer: a divider, then a row with an optional clear button and a submit slot.
 * The submit slot shows a progress spinner in place of the submit button while loading. Button
 * clicks pass the button's action to onAction only when that button's state is Enabled. A clear
 * click is also dropped while loading. When the panel is not enabled, the whole column gets
 * blockWhenDisabled(true).
 */
package filters.buttons

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import ui.modifier.blockWhenDisabled
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import gr.vallarel.designsystem.components.buttons.ButtonSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import theme.VallarelThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import ui.themedbutton.UiThemedButton as ThemedButton
import androidx.compose.foundation.background

@Composable
fun UiFiltersButtonPanel(
    state: ButtonPanelUiState,
    onAction: (Action) -> Unit = {}
) {
    val tokens = VallarelThemeTokens

    val clearButton = state.clearButton
    val submitButton = state.submitButton
    val isEnabled = state.isEnabled
    val isLoading = state.isLoading

    // The panel is skipped only when both buttons are null and nothing is loading, so a panel with
    // no buttons that is loading still shows, with just the spinner.
    if (clearButton == null && submitButton == null && !isLoading) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = tokens.colors.background.primary.color)
            .blockWhenDisabled(!isEnabled)
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(tokens.spacing.dividerHeight),
            color = tokens.colors.divider.color
        )

        // With a clear button, both weighted children have weight 1f and split the width left
        // after the spacer in half. Without it, the submit box is the only weighted child and
        // takes the full remaining width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = tokens.spacing.horizontalPadding)
                .padding(vertical = tokens.spacing.verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clear button and its trailing spacer exist only for a non-null clearButton. Its
            // click lambda captures the isLoading value from this composition.
            clearButton?.let { clear ->
                ThemedButton(
                    clear,
                    onClick =  { invokeClearAction(clear.state, isLoading, onAction) },
                    modifier = Modifier
                        .weight(1f)
                        .height(tokens.spacing.buttonHeight),
                    size = ButtonSize.MediumSize
                )

                Spacer(modifier = Modifier.width(tokens.spacing.M))
            }

            // The submit slot gets a larger weight when there is no clear button
            Box(
                modifier = Modifier
                    .weight(if (clearButton != null) 1f else 2f)
                    .fillMaxWidth()
                    .height(tokens.spacing.buttonHeight)
                    .background(
                        color = tokens.components.buttons.primary.background.color,
                        shape = tokens.shapes.button
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Loading takes priority over a set submit button. If nothing is loading and
                // submitButton is null, the box is still drawn with the primary button background
                // but stays empty.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(tokens.spacing.loaderSize)
                            .height(tokens.spacing.loaderSize),
                        color = tokens.colors.loader.indicator.color
                    )
                } else if (submitButton != null) {
                    ThemedButton(
                        submitButton,
                        onClick = { invokeSubmitAction(submitButton.state, onAction) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(tokens.spacing.buttonHeight),
                        size = ButtonSize.MediumSize
                    )
                }
            }
        }
    }
}

/**
 * Forwards the clear button's action only if its state is Enabled and no load is running. Any
 * other state, or isLoading true, turns the click into a no-op.
 */
private fun invokeClearAction(
    buttonState: ThemedButtonState,
    isLoading: Boolean,
    onAction: (Action) -> Unit
) {
    if (buttonState is ThemedButtonState.Enabled && !isLoading) {
        onAction(buttonState.action)
    }
}

/**
 * Makes the same Enabled check as invokeClearAction but has no loading guard. The submit button is
 * composed only when isLoading is false.
 */
private fun invokeSubmitAction(
    buttonState: ThemedButtonState,
    onAction: (Action) -> Unit
) {
    if (buttonState is ThemedButtonState.Enabled) {
        onAction(buttonState.action)
    }
}
