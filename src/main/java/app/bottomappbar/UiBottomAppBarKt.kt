/*
 * Draws a full-width bottom bar container behind the supplied content, padded clear of the
 * navigation bar, and reports its measured size to the caller.
 */
package app.bottomappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.layout.navigationBarsPadding
import ui.spacing2.zeroEndBottom
import theme.ThemeTokens
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * The default brush fades the primary surface color from transparent at the top to 81 percent and
 * then fully opaque at the bottom, so what lies behind shows through the upper edge.
 */
@Composable
fun UiBottomAppBar(
    brush: Brush = Brush.verticalGradient(
        listOf(
            ThemeTokens.colors.background.surface.primary.copy(alpha = 0.0f),
            ThemeTokens.colors.background.surface.primary.copy(alpha = 0.81f),
            ThemeTokens.colors.background.surface.primary.copy(alpha = 1.0f),
        ),
    ),
    onPositioned: (IntSize) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The width fill and background are applied first, then the navigation bar padding and the
    // size callback, with onPositioned handed to onSizeChanged.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                brush = brush,
                shape = ThemeTokens.shapes.medium.zeroEndBottom(),
            )
            .navigationBarsPadding()
            .onSizeChanged(onPositioned),
    ) {
        // Content sits inside the padded area, so it stays above the navigation bar while the
        // background extends beneath it.
        content()
    }
}
