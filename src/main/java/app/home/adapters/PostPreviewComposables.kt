package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import theme.ThemeTokens

/**
 * Text slot for post previews. It shows up to three lines in the neutral variant colour.
 */
object PostPreviewComposables {

    val postPreview: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex.ProgressiveText(
            progressiveText = it,
            textColor = ThemeTokens.colors.contentSection.neutral.variant,
            textStyle = ThemeTokens.typography.paragraph.small.medium,
            maxLines = 3,
        )
    }

}
