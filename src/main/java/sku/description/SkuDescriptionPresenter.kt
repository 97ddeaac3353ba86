/*
 * Fetches a SKU's rich description and hands its components and full text to the view, or shows a
 * no-description state on failure; clicked links are resolved into actions through a second data
 * source. After a successful load, later calls return without fetching.
 */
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

    private var loaded = false

    public suspend fun doOnUrlClick(url: WebUrl) {
        when (val result = urlToActionDataSource.fetchAction(url)) {
            is Success -> ifViewAttached { view -> view.showAction(result.value) }
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }

    public suspend fun loadData(skuId: Long) {
        if (isLoading() || loaded)
            return

        onRequestStart()

        val request = BaseRequest.BaseBuilder.newBuilder().entityId(skuId).build()!!

        // Loading is cleared before branching, so after a failure loaded stays false and a later
        // call fetches again.
        when (val result = skuDataSource.fetchRichDescription(request).also { setLoading(false) }) {
            is Success -> {
                loaded = true
                withView { view ->
                    view.setData(result.value.components ?: emptyList())
                    view.showFullDescription(result.value.fullDescription?.value ?: "")
                }
            }
            is Failure -> ifViewAttached { view -> view.showNoDescription() }
        }
    }
}
