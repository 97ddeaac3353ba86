/*
 * Holds two composable lambdas that show a ProgressiveText through UiGarneBex using theme tokens:
 * primaryTextComposable uses the primary text color with medium regular body type, and
 * secondaryTextComposable uses the secondary color with small regular body type.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

object ContentSectionPreferencesComposables {

    val primaryTextComposable: @Composable (ProgressiveText) -> Unit = { primaryText ->
        UiGarneBex(
            text = primaryText,
            color = VallarelThemeTokens.colors.content.text.primary,
            style = VallarelThemeTokens.typography.body.medium.regular,
        )
    }

    val secondaryTextComposable: @Composable (ProgressiveText) -> Unit = { secondaryText ->
        UiGarneBex(
            text = secondaryText,
            color = VallarelThemeTokens.colors.content.text.secondary,
            style = VallarelThemeTokens.typography.body.small.regular,
        )
    }
}
