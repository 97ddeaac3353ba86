/*
 * Reads, votes on, flags and deletes SKU reviews. Deletion returns Unit, countReviews returns a
 * bare Long, and fetchReviewFlags takes no input and lists Flag values.
 */
package api

import app.api.ApiException
import app.request.BaseRequest
import app.request.ReasonFlagRequest
import app.request.ReviewVoteRequest
import app.request.UserRequest
import app.request.UserEmbedRequest
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import result.Result

interface SkuReviewApi {
    suspend fun deleteSkuReview(useCase: BaseRequest): Result<Unit, ApiException>
    /**
     * ReviewsResult is not imported, so it resolves to a type in package api.
     */
    suspend fun fetchSkuReviews(skuReviewsUseCase: UserEmbedRequest): Result<ReviewsResult, ApiException>
    /**
     * Counts using a ReasonFlagRequest, and the count comes back as a Long inside the Result.
     */
    suspend fun countReviews(flagUseCase: ReasonFlagRequest): Result<Long, ApiException>
    suspend fun fetchReviewFlags(): Result<List<Flag>, ApiException>
    suspend fun voteOnReview(voteUseCase: ReviewVoteRequest): Result<SkuReviewVote, ApiException>
    suspend fun fetchUserReview(skuReviewUseCase: UserRequest): Result<UserReview, ApiException>
}
