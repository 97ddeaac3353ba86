/*
 * Callback-based contract for a user's SKU reviews: uploading a local image, reading one or all of
 * a user's reviews, loading the review form, and updating or deleting a review. Unlike the
 * suspending gateways, each method returns nothing and reports its outcome through a success
 * callback or an ErrorCallback.
 */
package api

import app.request.BaseRequest
import app.request.ImageUploadUseCase
import app.request.SkuRequest
import app.request.SkuReviewRequest
import progress.ErrorCallback
import progress.ListResultConsumer
import progress.ProgressListener
import progress.ResultConsumer
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.SkuReviewForm
import vallarel.sdk.domain.entities.review.UserReview

interface ReviewGateway {
    /**
     * This is the only method here that takes a ProgressListener, so it alone can report upload
     * progress alongside its success and failure callbacks.
     */
    fun uploadLocalImage(
        useCase: ImageUploadUseCase,
        progressCallback: ProgressListener,
        successCallback: ResultConsumer<LocalImageUploadPreview>,
        failureCallback: ErrorCallback
    )

    fun fetchUserReview(
        useCase: SkuReviewRequest,
        successCallback: ResultConsumer<UserReview>,
        failureCallback: ErrorCallback
    )

    /**
     * Results arrive through a ListResultConsumer rather than the ResultConsumer the single-review
     * calls use.
     */
    fun fetchUserReviews(
        userReviewUseCase: SkuRequest,
        successCallback: ListResultConsumer<List<UserReview>>,
        failureCallback: ErrorCallback
    )

    fun fetchSkuReviewForm(
        useCase: BaseRequest,
        successCallback: ResultConsumer<SkuReviewForm>,
        failureCallback: ErrorCallback
    )

    fun deleteUserReview(
        userReviewUseCase: SkuRequest,
        successCallback: ResultConsumer<NoContent>,
        failureCallback: ErrorCallback
    )

    fun loadSkuReviewForm(
        useCase: BaseRequest,
        successCallback: ResultConsumer<SkuReviewForm>,
        failureCallback: ErrorCallback
    )

    fun updateUserReview(
        useCase: SkuReviewRequest,
        successCallback: ResultConsumer<UserReview>,
        failureCallback: ErrorCallback
    )
}
