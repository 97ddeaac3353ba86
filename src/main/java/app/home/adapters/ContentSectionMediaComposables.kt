/*
 * Holds three composable slots that draw a content section's media texts from ProgressiveText,
 * each with its own theme color and typography. The header uses the secondary neutral color and is
 * capped at three lines, and the subtitle is capped at two. Each lambda is built once with the
 * object and reused wherever it is passed.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import theme.ThemeTokens

internal object ContentSectionMediaComposables {

    val header: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex.ProgressiveText(
            progressiveText = it,
            textColor = ThemeTokens.colors.contentSection.neutral.secondary,
            textStyle = ThemeTokens.typography.title.large.semiBold,
            maxLines = 3,
        )
    }

    val subtitle: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex.ProgressiveText(
            progressiveText = it,
            textColor = ThemeTokens.colors.contentSection.neutral.primary,
            textStyle = ThemeTokens.typography.paragraph.small.bold,
            maxLines = 2,
        )
    }

    /**
     * No maxLines argument is passed here, so the price gets whatever line limit
     * UiGarneBex.ProgressiveText applies by default.
     */
    val price: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex.ProgressiveText(
            progressiveText = it,
            textColor = ThemeTokens.colors.contentSection.neutral.primary,
            textStyle = ThemeTokens.typography.heading.small.medium,
        )
    }
}
