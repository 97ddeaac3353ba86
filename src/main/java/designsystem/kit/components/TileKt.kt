/*
 * A clickable, elevated card with a centred title. The public `Tile` supplies the surface, shape,
 * colour, elevation and click handling, and the private `TileContent` lays out the padded, centred
 * text inside it. Both read their colours, shapes, spacing and typography from `ThemeTokens`.
 */
package designsystem.kit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

/**
 * A lower bound only: tiles are at least 100dp in each dimension and may grow with the modifier or
 * with long titles.
 */
val tileSize: Dp = 100.dp

/**
 * The opt-in is needed because the `Surface` overload that takes `onClick` is marked experimental
 * in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Tile(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val themeColors = ThemeTokens.colors
    val colorSurfaceDefault = themeColors.surface.default.base

    val themeShapes = ThemeTokens.shapes
    val shapeMediumValue = themeShapes.medium
    val tileElevation = 2.dp
    Surface(
        onClick = onClick,
        modifier = modifier.sizeIn(minWidth = tileSize, minHeight = tileSize),
        shape = shapeMediumValue,
        color = colorSurfaceDefault,
        elevation = tileElevation,
        content = {
            TileContent(title)
        }
    )
}

/**
 * The `Box` centres the text, and the theme's medium padding keeps it off the tile edges.
 * Multi-line titles are centred line by line via `TextAlign.Center`.
 */
@Composable
private fun TileContent(text: String) {
    val themeColors = ThemeTokens.colors
    val colorTextPrimary = themeColors.text.default.primary

    val themeSpacing = ThemeTokens.spacing

    val themeTypography = ThemeTokens.typography
    val fontTitleMedium = themeTypography.title.medium.regular

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.padding(themeSpacing.medium),
        content = {
            Text(
                text = text,
                color = colorTextPrimary,
                style = fontTitleMedium,
                textAlign = TextAlign.Center
            )
        }
    )
}
