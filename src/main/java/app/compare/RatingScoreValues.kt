/*
 * Extracts plain numbers from a RatingScore; a missing rating count reads as zero reviews.
 */
package app.compare

import vallarel.sdk.domain.entities.section.item.RatingScore

object RatingScoreValues {

    @JvmStatic
    fun reviewCount(ratingScore: RatingScore): Int =
        ratingScore.ratingCount?.value ?: 0

    @JvmStatic
    fun averageRating(ratingScore: RatingScore): Float =
        ratingScore.ratingValue.value
}
