package coreui.tools

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import theme.ThemeTokens

/**
 * Placeholder image that is only provided in inspection mode.
 *
 * Resolution order:
 *  1. Not in inspection mode → `null`.
 *  2. [placeholder] resource given → painter of that resource.
 *  3. Otherwise → a linear gradient painter built from the theme's placeholder colors.
 */
@Composable
public fun debugPlaceholder(@DrawableRes placeholder: Int? = null): Painter? {
    // Outside previews this always returns null, so real image loading is never masked.
    if (!LocalInspectionMode.current) return null

    return if (placeholder != null) {
        painterResource(placeholder)
    } else {
        // Light, dark, light stops make the gradient symmetric about its middle.
        BrushPainter(
            Brush.linearGradient(
                listOf(
                    ThemeTokens.colors.palette.placeholder.light,
                    ThemeTokens.colors.palette.placeholder.dark,
                    ThemeTokens.colors.palette.placeholder.light,
                ),
            ),
        )
    }
}
