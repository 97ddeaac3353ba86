package sku.description

import api.ActionFetchApi
import api.SkuApi
import app.request.BaseRequest
import presenter.BasePresenter
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.WebUrl

class SkuDescriptionPresenter(
    private val skuDataSource: SkuApi,
    private val urlToActionDataSource: ActionFetchApi,
) : BasePresenter<SkuDescriptionView>() {

    public suspend fun doOnUrlClick(url: WebUrl) {
        when (val result = urlToActionDataSource.fetchAction(url)) {
            is Success -> ifViewAttached { view -> view.showAction(result.value) }
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }

    public suspend fun loadData(skuId: Long) {
        // Skips the request while one is running or data is already loaded, so repeated calls
        // never refetch.
        if (isLoading() || dataState().isLoaded())
            return

        onLoadStart()
        setLoading(true)

        val request = BaseRequest.Builder.newBuilder().entityId(skuId).build()!!

        // Loading is cleared before branching, so both success and failure leave the presenter
        // idle.
        when (val result = skuDataSource.fetchRichDescription(request).also { setLoading(false) }) {
            is Success -> {
                onLoadSuccess()
                // Unlike the other branches, this waits for a view instead of dropping the result
                // when none is attached.
                whenViewAttached { view ->
                    view.setData(result.value.components ?: emptyList())
                    view.showFullDescription(result.value.fullDescription ?: "")
                }
            }
            is Failure -> ifViewAttached { view -> view.showNoDescription() }
        }
    }
}
