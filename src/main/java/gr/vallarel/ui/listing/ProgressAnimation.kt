/*
 * While the animation is on, tints the left part of a composable, with the width set by progress.
 */
package gr.vallarel.ui.listing

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color

/**
 * Apply a progress animation style
 */
fun Modifier.progressAnimation(
    color: Color,
    startAnimation: Boolean,
    progress: Float
) =
    if (startAnimation) {
        this.drawWithContent {
            drawContent()
            // Drawn after the content so the Color blend mode recolors it; progress 0.5 on a 200
            // px wide element tints the left 100 px.
            drawRect(
                color = color,
                size = size.copy(width = size.width * progress),
                blendMode = BlendMode.Color
            )
        }
    } else {
        this
    }
