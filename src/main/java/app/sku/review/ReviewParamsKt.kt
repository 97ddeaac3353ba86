/*
 * Turns an optional review id into extra request parameters: one requested_review_id entry, or
 * none when null.
 */
package app.sku.review

fun reviewParams(reviewId: Long?): Map<String, String> {
    return requestedReviewParams(reviewId)
}

private fun requestedReviewParams(reviewId: Long?): Map<String, String> {
    return if (reviewId != null) {
        mapOf("requested_review_id" to reviewId.toString())
    } else {
        emptyMap()
    }
}
