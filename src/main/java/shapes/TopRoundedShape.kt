package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Rounded top corners of [radius], square bottom ones: the outline of a bottom sheet. */
fun topRoundedShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(topStart = radius, topEnd = radius)
