package app.productbox

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

/**
 * A pager page that takes the given fraction of the pager's width, so the next page peeks in.
 */
internal class FractionPageSize(private val fraction: Float) : PageSize {
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int =
        (availableSpace * fraction).toInt()
}
