/*
 * Fixed dp values that RatingBarSpacingSize returns as the star edge length.
 */
package rating2

import androidx.compose.ui.unit.dp

internal object RatingBarSpacing {
    private val smallSpacing = 10.dp
    private val mediumSpacing = 12.dp
    private val largeSpacing = 14.dp

    fun getSmallSpacingValue() = smallSpacing
    fun getMediumSpacingValue() = mediumSpacing
    fun getLargeSpacingValue() = largeSpacing
}
