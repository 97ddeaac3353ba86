/*
 * Provides a single composable slot that passes a post preview's ProgressiveText to UiGarneBex in
 * secondary text color and small body type, capped at three lines.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import theme.VallarelThemeTokens

object PostPreviewComposables {

    val postPreview: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex(
            text = it,
            color = VallarelThemeTokens.colors.content.text.secondary,
            style = VallarelThemeTokens.typography.body.small.regular,
            maxLines = 3,
        )
    }

}
