package shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize

/** The given shape with its top corners only; the bottom corners are square. */
fun topRounded(shape: CornerBasedShape): CornerBasedShape =
    shape.copy(bottomStart = CornerSize(0), bottomEnd = CornerSize(0))
