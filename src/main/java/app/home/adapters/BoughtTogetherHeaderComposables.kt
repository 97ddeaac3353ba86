/*
 * Provides a single composable slot that draws a bought-together header's ProgressiveText in the
 * tertiary accent color with small bold paragraph type, wrapped to at most two lines.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import theme.ThemeTokens

object BoughtTogetherHeaderComposables {

    val boughtTogetherHeader: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex.ProgressiveText(
            progressiveText = it,
            textColor = ThemeTokens.colors.content.accent.tertiary,
            textStyle = ThemeTokens.typography.paragraph.small.bold,
            maxLines = 2,
        )
    }

}
