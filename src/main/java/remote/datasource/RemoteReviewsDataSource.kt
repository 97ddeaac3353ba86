/*
 * Connects the review gateway to the SKU review API client using callbacks rather than suspend
 * results. Each method hands the client a response handler that wraps the caller's success and
 * failure callbacks. Most of them pass a ReviewMapper function that turns the response into a
 * domain object. Deletion uses an empty-response handler instead, so success receives NoContent.
 * Image upload is the only path that builds its own request body, wrapping the file so that write
 * progress reaches the caller.
 */
package remote.datasource

import app.api.request.SkuReviewApiClient
import app.mapper.ReviewMapper
import api.ReviewGateway
import app.request.BaseRequest
import app.request.ImageUploadUseCase
import app.request.SkuRequest
import app.request.SkuReviewRequest
import java.io.File
import network.progress.ProgressRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import progress.ErrorCallback
import progress.EmptyResponseHandler
import progress.ListResultConsumer
import progress.ObjectResponseHandler
import progress.ProgressListener
import progress.ResultConsumer
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.SkuReviewForm
import vallarel.sdk.domain.entities.review.UserReview

internal class RemoteReviewsDataSource(private val reviewsDao: SkuReviewApiClient) : ReviewGateway {

  override fun uploadLocalImage(
    useCase: ImageUploadUseCase,
    progressCallback: ProgressListener,
    successCallback: ResultConsumer<LocalImageUploadPreview>,
    failureCallback: ErrorCallback,
  ) {
    val file = File(useCase.image.path)
    // The file is tagged with the generic image media type whatever its actual format.
    val fileRequestBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
    val progressRequestBody: RequestBody = ProgressRequestBody(fileRequestBody,
        object : network.progress.ProgressListener {
          override fun onProgress(bytesWritten: Long, contentLength: Long) {
            // Progress is a fraction of the content length, tagged with the image id. For example,
            // 512 bytes written of 2048 gives 0.25.
            progressCallback.onProgress(useCase.image.id, bytesWritten.toDouble() / contentLength)
          }
        })
    // The file travels as one multipart form part named image and keeps its original file name.
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("image", file.name, progressRequestBody)
    // The upload goes to the entity identified by the use case, and its reply is mapped into a
    // local image preview.
    reviewsDao.uploadReviewImage(useCase.entityId, builder.build(),
        ObjectResponseHandler(successCallback, failureCallback, ReviewMapper::mapImageUpload))
  }

  override fun fetchUserReview(
    useCase: SkuReviewRequest,
    successCallback: ResultConsumer<UserReview>,
    failureCallback: ErrorCallback,
  ) {
    reviewsDao.putSkuReview(useCase, ObjectResponseHandler(successCallback, failureCallback,
        ReviewMapper::mapUserReview))
  }

  override fun fetchUserReviews(
    userReviewUseCase: SkuRequest,
    successCallback: ListResultConsumer<List<UserReview>>,
    failureCallback: ErrorCallback,
  ) {
    // The mapper here turns the response into a list of UserReview for the list consumer.
    reviewsDao.getUserReviews(userReviewUseCase,
        ObjectResponseHandler(successCallback, failureCallback, ReviewMapper::mapUserReviews))
  }

  override fun fetchSkuReviewForm(
    useCase: BaseRequest,
    successCallback: ResultConsumer<SkuReviewForm>,
    failureCallback: ErrorCallback,
  ) {
    reviewsDao.getNewSkuReviewForm(useCase,
        ObjectResponseHandler(successCallback, failureCallback,
            ReviewMapper::mapSkuReviewFormDomain))
  }

  override fun deleteUserReview(
    userReviewUseCase: SkuRequest,
    successCallback: ResultConsumer<NoContent>,
    failureCallback: ErrorCallback,
  ) {
    // Only the SKU id and the entity id are sent.
    reviewsDao.deleteOwnSkuReview(userReviewUseCase.skuId, userReviewUseCase.entityId,
        EmptyResponseHandler(successCallback, failureCallback))
  }

  override fun loadSkuReviewForm(
    useCase: BaseRequest,
    successCallback: ResultConsumer<SkuReviewForm>,
    failureCallback: ErrorCallback,
  ) {
    // Reads the existing form rather than a new one, and shares the same mapper as
    // fetchSkuReviewForm.
    reviewsDao.getExistingSkuReviewForm(useCase,
        ObjectResponseHandler(successCallback, failureCallback,
            ReviewMapper::mapSkuReviewFormDomain))
  }

  override fun updateUserReview(
    useCase: SkuReviewRequest,
    successCallback: ResultConsumer<UserReview>,
    failureCallback: ErrorCallback,
  ) {
    // Updates go to the client's post endpoint and map the reply to a UserReview with the same
    // mapper as fetchUserReview.
    reviewsDao.postSkuReview(useCase, ObjectResponseHandler(successCallback, failureCallback,
        ReviewMapper::mapUserReview))
  }
}
