package presentation

import api.ReviewGateway
import app.api.ApiException
import app.request.BaseRequest
import app.request.ImageUploadUseCase
import app.request.SkuReviewRequest
import presenter.BasePresenter
import progresschange.ProgressChange
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.SkuReviewForm

/**
 * Loads the review form of a sku (blank for a new review, filled for an existing one), uploads the
 * images picked for it and sends the review; the sku id travels as the request's cursor mark.
 */
class SkuReviewEditorPresenter(private val reviewGateway: ReviewGateway) :
    BasePresenter<SkuReviewEditorView>() {

    fun loadSkuReviewForm(skuId: Long) {
        withView { it.showLoading() }
        reviewGateway.fetchSkuReviewForm(
            BaseRequest.BaseBuilder.newBuilder().cursorMark(skuId).build(),
            { form, _ -> onFormLoaded(form) },
            ::onError,
        )
    }

    fun fetchUserReview(skuId: Long, reviewId: Long) {
        withView { it.showLoading() }
        reviewGateway.loadSkuReviewForm(
            BaseRequest.BaseBuilder.newBuilder().cursorMark(skuId).entityId(reviewId).build(),
            { form, _ -> onFormLoaded(form) },
            ::onError,
        )
    }

    /** A new review: the gateway's updateUserReview posts the form. */
    fun submit(skuId: Long, form: SkuReviewForm?, campaignSource: String?) {
        form?.campaignSource = campaignSource
        reviewGateway.updateUserReview(
            SkuReviewRequest.SkuReviewBuilder().withReviewForm(form).cursorMark(skuId).build(),
            { _, meta -> onPublished(meta) },
            ::onError,
        )
    }

    /** An existing review: the gateway's fetchUserReview puts the form under the review's id. */
    fun update(skuId: Long, reviewId: Long, form: SkuReviewForm?) {
        reviewGateway.fetchUserReview(
            SkuReviewRequest.SkuReviewBuilder().withReviewForm(form).cursorMark(skuId)
                .entityId(reviewId).build(),
            { _, meta -> onPublished(meta) },
            ::onError,
        )
    }

    fun postLocalImage(skuId: Long, image: LocalImageUploadPreview) {
        reviewGateway.uploadLocalImage(
            ImageUploadUseCase.Builder().image(image).entityId(skuId).build(),
            object : progress.ProgressListener {
                override fun onProgress(id: Long, progress: Double) {
                    withView { it.onProgressChange(id, ProgressChange.fromProgress(progress)) }
                }
            },
            { uploaded, _ -> withView { it.onLocalImageAdded(uploaded) } },
            { error ->
                withView {
                    it.onImageCallbackRemoved(image.id)
                    it.showError(error)
                }
            },
        )
    }

    private fun onFormLoaded(form: SkuReviewForm) {
        withView { it.setData(form) }
    }

    private fun onPublished(meta: Meta?) {
        withView { it.onActionResult(meta?.action?.toAction()) }
    }

    private fun onError(error: ApiException) {
        withView { it.showError(error) }
    }
}
