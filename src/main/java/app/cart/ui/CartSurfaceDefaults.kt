/*
 * Supplies the default cart surface padding from theme spacing tokens. Because contentPadding is
 * composable, it can only be called from composable code.
 */
package app.cart.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import theme.VallarelThemeTokens

/**
 * Cart-specific surface defaults.
 */
object CartSurfaceDefaults {

    @Composable
    fun contentPadding(): PaddingValues = PaddingValues(
        horizontal = VallarelThemeTokens.spacing.contentHorizontal,
        vertical = VallarelThemeTokens.spacing.contentVertical,
    )
}
