/*
 * Loads recommended SKUs for one SKU id and type through SkuApi and pushes them to the view.
 * loadData returns early while a load is running and clears the loading flag before touching the
 * view. On failure it shows an error. On success it stores any listing cell components and shows
 * the SKUs.
 */
package sku.vertical.presentation

import result.Failure
import result.Success
import app.domain.util.ResultBox
import app.domain.util.ResultWrapper
import presenter.BasePresenter
import app.request.TypedIdParams
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import api.SkuApi

class SkuRecommendationsPresenter(
    private val skuId: Long,
    private val type: String,
    private val dataSource: SkuApi
) : BasePresenter<SkuRecommendationsView>() {

    var components: ListingSkuCellComponents = ListingSkuCellComponents()
        private set

    suspend fun loadData() {
        if (isLoading()) return
        setLoading(true)
        onRequestStart()
        val params = TypedIdParams(entityId = skuId, type = type)
        val result = dataSource.fetchSkuPrices(params)
        setLoading(false)
        withView { view ->
            if (result is Failure) view.showError(result.error)
            val unwrapped = ResultBox(result).result
            if (unwrapped is Success) {
                val bundle = unwrapped.value
                // components keeps its previous value when the response carries none.
                bundle.extras?.listingSkuCellComponents?.let { components = it }
                view.setData(bundle.skus)
                view.showContent()
            }
            ResultWrapper(unwrapped)
        }
    }
}
