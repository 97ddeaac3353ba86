package api

import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras

/**
 * One page of a SKU's reviews with its extras (paging, rating breakdown, review images).
 */
class ReviewsResult(val reviews: List<UserReview>, val extras: UserReviewsExtras?)
