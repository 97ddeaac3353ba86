package shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import ui.spacing2.zeroEndBottom

/** A shape with every corner rounded by the given radius. */
fun roundedShape(radius: Dp): Shape = RoundedCornerShape(radius)

/** A bar's shape on the screen's bottom edge: the given shape's top corners, square at the bottom. */
fun cornerShape(shape: CornerBasedShape): Shape = shape.zeroEndBottom()
