/*
 * Draws a placeholder block whose diagonal gradient sweeps across it in a loop. An infinite
 * transition animates a horizontal offset. That offset positions a base, highlight, base gradient.
 * The box clips to the given shape and then paints the gradient.
 */
package skeleton

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import theme.AppThemeTokens

@Composable
fun Skeleton(
    modifier: Modifier = Modifier,
    shape: Shape = AppThemeTokens.shapes.size4,
    durationMillis: Int = 1_000,
    baseColor: Color = AppThemeTokens.colors.background.skeleton.base,
    highlightColor: Color = AppThemeTokens.colors.background.skeleton.highlight,
) {
    val infinite = rememberInfiniteTransition(label = "skeleton_shimmer")
    // Runs from -1000 to 1000 over durationMillis, then jumps back (Restart), so the highlight
    // always moves one way; at the default 1000 ms that is 2 px per ms.
    val translate = infinite.animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis),
            repeatMode = RepeatMode.Restart,
        ),
        label = "skeleton_translate",
    )
    // The gradient window slides along with the animated offset.
    val x = translate.value
    // The gradient axis runs 400 px right and down from (x, 0); at x = 0 the highlight sits at
    // (200, 200).
    val brush = Brush.linearGradient(
        colors = listOf(baseColor, highlightColor, baseColor),
        start = Offset(x, 0f),
        end = Offset(x + 400f, 400f),
    )
    // Clipping before background keeps the gradient inside the shape's outline.
    Box(
        modifier = modifier
            .clip(shape)
            .background(brush),
    )
}
