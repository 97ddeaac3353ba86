/*
 * Values RatingBar reads: the star painters and tint, star and label spacing, and the label
 * colors.
 */
package rating2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

data class RatingBarStyle(
    val starColor: Color,
    val outlined: Painter,
    val filled: Painter,
    val starSpacing: Dp,
    val textSpacing: Dp,
    val leftLabelColor: Color,
    val rightLabelColor: Color
)
