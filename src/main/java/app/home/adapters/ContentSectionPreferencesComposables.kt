package app.home.adapters

import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * Shared text slots that render progressive text with fixed theme colors and typography.
 */
object ContentSectionPreferencesComposables {

    val primaryTextComposable: @Composable (ProgressiveText) -> Unit = { primaryText ->
        UiGarneBex.ProgressiveText(
            data = primaryText,
            textColor = VallarelThemeTokens.colors.h().h().b(),
            textStyle = VallarelThemeTokens.typography.f().b().a(),
        )
    }

    /**
     * Same as the primary slot but with a different color and text style token.
     */
    val secondaryTextComposable: @Composable (ProgressiveText) -> Unit = { secondaryText ->
        UiGarneBex.ProgressiveText(
            data = secondaryText,
            textColor = VallarelThemeTokens.colors.h().h().g(),
            textStyle = VallarelThemeTokens.typography.a().b().c(),
        )
    }
}
