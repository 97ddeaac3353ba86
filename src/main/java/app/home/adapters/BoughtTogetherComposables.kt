/*
 * Provides one composable lambda, created once and reused, that draws a progressive text on a
 * single line. It uses the theme's primary text colour and the medium regular body style.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

internal object BoughtTogetherComposables {
    val progressiveTextRenderer: @Composable (text: ProgressiveText) -> Unit =
        @Composable {
            UiGarneBex(
                text = it,
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.medium.regular,
                maxLines = 1,
            )
        }
}
