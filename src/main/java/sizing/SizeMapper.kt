package sizing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * Sizes of the four sides of a badge part, used as its padding.
 */
typealias SizeMapper = PaddingValues

/**
 * The four sides in the order start, top, end, bottom.
 */
fun sizeMapperOf(start: Dp, top: Dp, end: Dp, bottom: Dp): SizeMapper =
    PaddingValues(start = start, top = top, end = end, bottom = bottom)
