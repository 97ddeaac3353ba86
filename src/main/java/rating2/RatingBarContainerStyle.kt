/*
 * Color, shape and padding with which RatingBar wraps its row in a Surface.
 */
package rating2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class RatingBarContainerStyle(
    val containerColor: Color,
    val shape: Shape,
    val contentPaddings: PaddingValues
)
