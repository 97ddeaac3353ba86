/*
 * Pairs a review's id with the text content to show for it.
 */
package app.review.text

import vallarel.sdk.domain.entities.common.TextContent

data class ReviewTextComponentParams(
    val reviewId: Long,
    val reviewText: TextContent,
)
