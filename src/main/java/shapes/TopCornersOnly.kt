package shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.ZeroCornerSize

/**
 * The shape with its top corners kept and its bottom corners square.
 */
fun topCornersOnly(shape: CornerBasedShape): CornerBasedShape =
    shape.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize)
