/*
 * Holds two composable text renderers for ProgressiveText, both drawn with UiGarneBex using theme
 * tokens imported under the AppThemeTokens alias.
 */
package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens as AppThemeTokens
import garnebex.UiGarneBex

internal object PreferencesSuccessComposables {
    val primaryText: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex(
            text = it,
            color = AppThemeTokens.colors.content.text.primary,
            style = AppThemeTokens.typography.body.medium.regular
        )
    }

    /**
     * Differs from primaryText only in using the secondary text color and the bold medium caption
     * style.
     */
    val secondaryText: @Composable (ProgressiveText) -> Unit = {
        UiGarneBex(
            text = it,
            color = AppThemeTokens.colors.content.text.secondary,
            style = AppThemeTokens.typography.caption.medium.bold
        )
    }
}
