/*
 * Renders the translate control for a text item as tappable themed text. A SourceLanguageItem
 * shows its source-language label followed by a button labelled with the to-original string. A
 * ShowTranslation shows only a button labelled with the show-translation string. Both buttons are
 * built by the private ActionTextButton helper and call the same onAction callback, so the caller
 * decides what a tap does in each state.
 */
package app.translateaction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme
import theme.AppThemeTokens
import theme.bodySmall
import theme.labelSmall
import theme.primary
import theme.secondary
import translation.ShowTranslation
import translation.SourceLanguageItem
import translation.UiItem

/**
 * Tappable label in the primary colour; onAction runs on each click.
 */
@Composable
private fun ActionTextButton(
    text: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clickable in the chain, so the vertical padding lies outside the tap
    // target and only the text area responds.
    Text(
        text = text,
        modifier = modifier
            .padding(vertical = AppThemeTokens.spacing.small)
            .clickable(
                onClick = onAction
            ),
        color = AppThemeTokens.colors.primary,
        style = AppThemeTokens.typography.labelSmall
    )
}

/**
 * Wraps its content in AppTheme so the AppThemeTokens reads below resolve inside that theme.
 */
@Composable
fun TranslateAction(
    uiItem: UiItem,
    onAction: () -> Unit
) {
    AppTheme {
        // Only these two subtypes produce any output here.
        when (uiItem) {
            is SourceLanguageItem -> {
                // FlowRow lets the button wrap onto a new line when the label leaves too little
                // width, with extraSmall spacing between items.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.extraSmall),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Uses the same small vertical padding as ActionTextButton, so the label and
                    // button sit at the same inset.
                    Text(
                        text = uiItem.sourceLanguageLabel,
                        modifier = Modifier.padding(vertical = AppThemeTokens.spacing.small),
                        color = AppThemeTokens.colors.secondary,
                        style = AppThemeTokens.typography.bodySmall
                    )
                    // Named text then positional onAction is allowed because text is the first
                    // parameter; no modifier is passed, so the default is used.
                    ActionTextButton(
                        text = stringResource(R.string.translate_action__to_original),
                        onAction
                    )
                }
            }

            is ShowTranslation -> {
                // In this state no language label appears, only the button.
                ActionTextButton(
                    text = stringResource(R.string.translate_action__show_translation),
                    onAction
                )
            }
        }
    }
}
