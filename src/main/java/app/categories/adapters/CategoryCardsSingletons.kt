/*
 * Keeps one composable lambda that draws a ProgressiveText in the theme's primary neutral text
 * color and medium regular title style, so each bind reuses the same instance.
 */
package app.categories.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

internal object CategoryCardsSingletons {
    val cardsTitleLambda: @Composable (ProgressiveText) -> Unit = { pt ->
        UiGarneBex(
            pt,
            color = VallarelThemeTokens.colors.text.neutral.primary,
            style = VallarelThemeTokens.typography.title.medium.regular
        )
    }
}
