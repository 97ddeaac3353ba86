/*
 * Keeps one composable lambda that draws a ProgressiveText in the theme's primary neutral text
 * color and small regular body style, shared across binds.
 */
package app.categories.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

internal object CategoryLogoSingletons {
    val logoTitleLambda: @Composable (ProgressiveText) -> Unit = { pt ->
        UiGarneBex(
            pt,
            color = VallarelThemeTokens.colors.text.neutral.primary,
            style = VallarelThemeTokens.typography.body.small.regular
        )
    }
}
