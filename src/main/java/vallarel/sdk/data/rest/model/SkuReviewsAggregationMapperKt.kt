/*
 * Builds a review summary from a non-blank label and an in-range score, returning null if either
 * is missing. The style string selects the rating level case-insensitively, and a missing or
 * unrecognised style maps to UNKNOWN.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.review.SkuReviewsAggregation as DomainSkuReviewsAggregation

fun SkuReviewsAggregation.toDomain(): DomainSkuReviewsAggregation? {
    val label = label.orNullIfBlank() ?: return null
    // Only scores within 0..100 are accepted
    val score = score
        .takeIf { it >= 0 && it < 101 }
        ?: return null
    // For example, "GOOD" lowercases to "good" and gives GOOD, while "neutral" matches no case and
    // gives UNKNOWN.
    val ratingLevel = style
        ?.let { styleVal ->
            when (styleVal.lowercase()) {
                "so-so" -> DomainSkuReviewsAggregation.RatingLevel.NEUTRAL
                "good" -> DomainSkuReviewsAggregation.RatingLevel.GOOD
                "bad" -> DomainSkuReviewsAggregation.RatingLevel.BAD
                else -> DomainSkuReviewsAggregation.RatingLevel.UNKNOWN
            }
        }
        ?: DomainSkuReviewsAggregation.RatingLevel.UNKNOWN
    return DomainSkuReviewsAggregation(label, score, ratingLevel)
}
