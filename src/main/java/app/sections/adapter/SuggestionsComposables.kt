/*
 * Holds a composable lambda that draws a ProgressiveText in the theme's small regular body style
 * and secondary text color, limited to one line.
 */
package app.sections.adapter

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex.ProgressiveText

object SuggestionsComposables {
    /**
     * Exposed as a value so callers can pass the renderer where a composable function type is
     * expected; it delegates to the private renderText.
     */
    val progressiveTextLambda: @Composable (ProgressiveText) -> Unit =
        { renderText(it) }

    @Composable
    private fun renderText(text: ProgressiveText) {
        ProgressiveText(
            progressiveText = text,
            textStyle = VallarelThemeTokens.typography.body.small.regular,
            textColor = VallarelThemeTokens.colors.text.secondary,
            maxLines = 1
        )
    }
}
