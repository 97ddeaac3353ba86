package app.cart.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.VallarelThemeTokens

/**
 * Shared container for cart item sections.
 *
 * @param modifier External modifier for the surface.
 * @param contentPadding Padding applied to the content area.
 * @param content Cart item content rendered inside.
 */
@Composable
fun CartItemSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = CartSurfaceDefaults.contentPadding(),
    content: @Composable () -> Unit,
) {
    // The content padding goes on an inner Box, so the surface shape and container color still
    // reach the outer bounds.
    Surface(
        modifier = modifier,
        shape = VallarelThemeTokens.shapes.surface,
        color = VallarelThemeTokens.colors.background.container.primary,
    ) {
        // Ignores the caller's modifier so that padding never stacks with external modifiers.
        Box(modifier = Modifier.padding(contentPadding), content = { content() })
    }
}
