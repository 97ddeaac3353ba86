package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A shape with every corner rounded by the given radius. */
fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)
