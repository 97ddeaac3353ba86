package presentation

import app.api.ApiException
import progresschange.ProgressChangeListener
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.SkuReviewForm

/**
 * The review editor screen as [SkuReviewEditorPresenter] drives it: the form it loads, the
 * progress and outcome of each image upload, and the action that follows a published review.
 */
interface SkuReviewEditorView : ProgressChangeListener {
    fun showLoading()

    fun showContent()

    fun showError(error: ApiException)

    fun setData(data: SkuReviewForm)

    fun fetchReviewForm()

    fun onLocalImageAdded(imagePreview: LocalImageUploadPreview)

    fun onImageCallbackRemoved(id: Long?)

    fun onActionResult(action: Action?)
}
