package ui.categoryvideo.mvp

import api.CategoryApi
import app.api.ApiException
import app.request.BaseRequest
import result.Failure
import result.Success
import outcome.exceptionOf
import presenter.BasePresenter
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.category.CategoryVideo

class CategoryVideoPresenter(private val categoryDataSource: CategoryApi) :
    BasePresenter<CategoryVideoView>() {

    suspend fun loadCategoryVideo(category: Category) {
        setLoading(true)
        postIntercept()
        val baseRequest =
            BaseRequest.BaseBuilder.newBuilder().entityId(category.id).buildTarget()

        val result = categoryDataSource.getCategoryVideo(baseRequest)
        // Loading is cleared before either branch renders, so the view leaves its loading state on
        // success and on failure alike.
        setLoading(false)

        when (result) {
            is Success -> view { renderResult(result) }
            is Failure -> view { renderError(result) }
        }
    }

    fun showCategoryVideo(categoryVideo: CategoryVideo) {
        view { renderVideo(categoryVideo) }
    }

    private fun CategoryVideoView.renderResult(result: Success<CategoryVideo>) {
        // Title goes through applyTitle, which hides it when blank instead of showing an empty
        // one.
        showVideoDetails(result.value.video)
        showSkus(result.value.skus)
        applyTitle(result.value.title)
        showSkuCount(result.value.skus.size)
        // Only a fresh load stores the entity through setData; renderVideo redraws the same fields
        // but leaves the stored data as it was.
        setData(result.value)
    }

    private fun CategoryVideoView.renderError(result: Failure) {
        // Expects every failure from this source to wrap an ApiException; any other exception
        // type throws ClassCastException here.
        showError(result.exceptionOf() as ApiException)
    }

    private fun CategoryVideoView.renderVideo(result: CategoryVideo) {
        showVideoDetails(result.video)
        showSkus(result.skus)
        applyTitle(result.title)
        showSkuCount(result.skus.size)
    }

    private fun CategoryVideoView.applyTitle(title: String?) {
        if (title.isNullOrBlank()) hideTitle() else showTitle(title)
    }
}
