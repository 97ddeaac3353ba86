package shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** [shape] with its leading corners only: the top and bottom end corners are square. */
fun leadingShape(shape: CornerBasedShape): CornerBasedShape =
    shape.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))
