/*
 * Loads a category's video data through CategoryApi and pushes it to the attached
 * CategoryVideoView, turning the loading state on around the request. loadCategoryVideo builds a
 * request keyed only by the category id and awaits the suspend call. A Success gets a full render
 * that ends with setData, and a Failure goes to showError. showCategoryVideo redraws a
 * CategoryVideo the caller already holds, without fetching and without calling setData. The
 * private view extensions keep both render paths in step and share the title rule.
 */
package ui.categoryvideo.mvp

import api.CategoryApi
import app.api.ApiException
import app.request.BaseRequest
import result.Failure
import result.Success
import presenter.BasePresenter
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.category.CategoryVideo

class CategoryVideoPresenter(private val categoryDataSource: CategoryApi) :
    BasePresenter<CategoryVideoView>() {

    suspend fun loadCategoryVideo(category: Category) {
        setLoading(true)
        withView { it.showLoading() }
        val baseRequest =
            BaseRequest.BaseBuilder.newBuilder().entityId(category.id).build()

        val result = categoryDataSource.getCategoryVideo(baseRequest)
        // Loading is cleared before the branch, so both a Success and a Failure result leave it
        // false.
        setLoading(false)

        when (result) {
            is Success -> withView { it.renderResult(result) }
            is Failure -> withView { it.renderError(result) }
        }
    }

    fun showCategoryVideo(categoryVideo: CategoryVideo) {
        withView { it.renderVideo(categoryVideo) }
    }

    /**
     * Differs from renderVideo only by the final setData call, which hands the whole entity to the
     * DataView.
     */
    private fun CategoryVideoView.renderResult(result: Success<CategoryVideo>) {
        showVideoDetails(result.value.video)
        showSkus(result.value.skus)
        applyTitle(result.value.title)
        // The count comes from the same list passed to showSkus; an empty list shows zero.
        showSkuCount(result.value.skus.size)
        setData(result.value)
    }

    private fun CategoryVideoView.renderError(result: Failure<ApiException>) {
        showError(result.error)
    }

    private fun CategoryVideoView.renderVideo(result: CategoryVideo) {
        showVideoDetails(result.video)
        showSkus(result.skus)
        applyTitle(result.title)
        showSkuCount(result.skus.size)
    }

    private fun CategoryVideoView.applyTitle(title: String?) {
        // A null, empty or whitespace-only title hides the title: "  " hides it, while "Shoes" is
        // shown.
        if (title.isNullOrBlank()) hideTitle() else showTitle(title)
    }
}
