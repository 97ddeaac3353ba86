package ui.spacing2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

// Squares off both top corners, keeping the bottom ones.
fun CornerBasedShape.zeroStartTop(): CornerBasedShape = copy(
    topStart = CornerSize(0.dp),
    topEnd = CornerSize(0.dp),
    bottomEnd = bottomEnd,
    bottomStart = bottomStart
)

// Squares off both start corners, keeping the end ones.
fun CornerBasedShape.zeroTopBottom(): CornerBasedShape = copy(
    topStart = CornerSize(0.dp),
    topEnd = topEnd,
    bottomEnd = bottomEnd,
    bottomStart = CornerSize(0.dp)
)

// Squares off both end corners, keeping the start ones.
fun CornerBasedShape.zeroTopEnd(): CornerBasedShape = copy(
    topStart = topStart,
    topEnd = CornerSize(0.dp),
    bottomEnd = CornerSize(0.dp),
    bottomStart = bottomStart
)

// Squares off both bottom corners, keeping the top ones.
fun CornerBasedShape.zeroEndBottom(): CornerBasedShape = copy(
    topStart = topStart,
    topEnd = topEnd,
    bottomEnd = CornerSize(0.dp),
    bottomStart = CornerSize(0.dp)
)

// Keeps only the top-start corner, squaring off the other three.
fun CornerBasedShape.zeroTopEndBottom(): CornerBasedShape = copy(
    topStart = topStart,
    topEnd = CornerSize(0.dp),
    bottomEnd = CornerSize(0.dp),
    bottomStart = CornerSize(0.dp)
)
