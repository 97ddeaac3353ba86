package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.ThemedProgressiveText

internal object BoughtTogetherComposables {
    /**
     * Progressive text in primary text colour and regular body style, cut to a single line.
     */
    val progressiveTextRenderer: @Composable (text: ProgressiveText) -> Unit =
        @Composable {
            ThemedProgressiveText(
                progressiveText = it,
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.regular.style,
                maxLines = 1,
            )
        }
}
