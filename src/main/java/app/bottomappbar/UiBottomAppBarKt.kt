package app.bottomappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import g0.x4_2
import shapes.zeroEndBottom
import theme.ThemeTokens
import y2.m1_2
import y3.s_2

@Composable
fun UiBottomAppBar(
    brush: Brush = Brush.verticalGradient(
        listOf(
            ThemeTokens.colors.background.surface.primary.copy(alpha = 0.0f),
            ThemeTokens.colors.background.surface.primary.copy(alpha = 0.81f),
            ThemeTokens.colors.background.surface.primary.copy(alpha = 1.0f),
        ),
    ),
    onPositioned: (s_2) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The width fill and background are applied first, and the x4_2 and m1_2 wrappers are applied
    // around them, with onPositioned handed to m1_2.
    Box(
        m1_2.a(
            x4_2.g(
                Modifier
                    .fillMaxWidth()
                    .background(
                        brush = brush,
                        shape = ThemeTokens.shapes.medium.zeroEndBottom(),
                    ),
            ),
            onPositioned,
        ),
    ) {
        content()
    }
}
