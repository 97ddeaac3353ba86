/*
 * Maps each size-scale value to the matching rating bar size; a new scale won't compile without a
 * branch here.
 */
package coreui.rating

import app.domain.util.SizeScale
import rating2.RatingBarSize

internal fun SizeScale.toRatingSize(): RatingBarSize {
    return when (this) {
        SizeScale.SMALL -> RatingBarSize.Small
        SizeScale.MEDIUM -> RatingBarSize.Medium
        SizeScale.LARGE -> RatingBarSize.Large
        SizeScale.EXTRA_LARGE -> RatingBarSize.ExtraLarge
    }
}
