package ui.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import theme.AppTheme

/** What a remote image shows while it loads: a plain neutral fill. */
@Composable
fun rememberPlaceholderPainter(): Painter {
    val color = AppTheme.colors.background.neutral.tertiary
    return remember(color) { ColorPainter(color) }
}
