/*
 * Shows a questions prompt on a subtle neutral surface: a title, an optional description and an
 * optional themed button, stacked with even medium spacing. Button clicks go through
 * dispatchEnabledAction, which forwards the button's action to runAction only when the button's
 * state is Enabled.
 */
package app.ui.topspecs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import banner.ui.QuestionsSectionUiItem
import ui.themedbutton.UiThemedButton
import theme.AppThemeTokens
import theme.ThemeTokens
import theme.body
import theme.emphasized
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState

@Composable
fun QuestionsSection(
    item: QuestionsSectionUiItem,
    runAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(ThemeTokens.colors.surface.neutral.subtle)
            .padding(AppThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.medium)
    ) {
        Text(
            item.title,
            color = ThemeTokens.colors.content.text.emphasized,
            style = AppThemeTokens.typography.title.medium.regular
        )
        // A null description emits no child, so spacedBy adds no extra gap in its place.
        item.description?.let { subtitle ->
            Text(
                subtitle,
                color = ThemeTokens.colors.content.text.secondary,
                style = AppThemeTokens.typography.body.medium.bold
            )
        }
        // The button is shown whatever its state; only the click handler checks whether it is
        // enabled.
        item.button?.let { button ->
            UiThemedButton(button, { dispatchEnabledAction(button, runAction) })
        }
    }
}

/**
 * For any state other than ThemedButtonState.Enabled, the click is silently ignored, since only
 * the Enabled state carries an action to run.
 */
private fun dispatchEnabledAction(button: ThemedButton, runAction: (Action) -> Unit) {
    val state = button.state
    if (state is ThemedButtonState.Enabled) runAction(state.action)
}
