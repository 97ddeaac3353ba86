package shapes

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape

/** The shape of an image at the start of a card of this shape: the card's start corners, square ends. */
fun RoundedCornerShape.toImageShape(): RoundedCornerShape = copy(topEnd = CornerSize(0), bottomEnd = CornerSize(0))

/** The shape of a badge laid over a card's edge: fully rounded ends. */
fun RoundedCornerShape.toBadgeShape(): RoundedCornerShape = RoundedCornerShape(50)
