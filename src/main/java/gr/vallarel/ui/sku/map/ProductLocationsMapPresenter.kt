/*
 * Fetches product location metadata for a SKU from SkuApi, keeps the locations and whether any of
 * them is a pickup point, then passes seller info and locations to the view, or passes the API
 * error. loadData runs the whole sequence: it skips the call if a load is already running, clears
 * any previous error, builds the request, fetches, stores the result and then binds it. Loading
 * state, error clearing and view access come from BasePresenter.
 */
package gr.vallarel.ui.sku.map

import api.SkuApi

import app.api.ApiException
import app.pricing.ProductLocationBundle
import app.request.ShopProductRequest

import vallarel.sdk.domain.entities.product.ProductLocation
import vallarel.sdk.domain.entities.sku.SkuContext

import presenter.BasePresenter

import result.Failure
import result.Result
import result.Success

class ProductLocationsMapPresenter(
    private val skuDataSource: SkuApi
) : BasePresenter<ProductLocationsMapView>() {

    /**
     * Starts empty and is replaced only by setLocations after a successful fetch. It is never
     * null, because a null list becomes empty.
     */
    var locations: List<ProductLocation> = emptyList()
        private set

    /**
     * True when at least one stored location has pickupPoint set, and false for an empty or null
     * list.
     */
    var hasAvailableLocations = false
        private set

    private fun bindData(bundle: ProductLocationBundle, view: ProductLocationsMapView) {
        // Seller info is shown only when both the extra and its sellerInfo are present. The
        // locations are passed on either way.
        bundle.productLocationExtra?.sellerInfo?.let { proSellerInfo ->
            view.showSellerInfo(proSellerInfo)
        }

        view.setData(bundle.productLocations)
    }

    private fun bindError(
        result: Result<ProductLocationBundle, ApiException>,
        view: ProductLocationsMapView
    ) {
        // Assumes every Failure carries an ApiException; any other error type makes this cast
        // throw.
        view.showError((result as Failure<*>).error as ApiException)
    }

    private fun setLocations(newLocations: List<ProductLocation>?) {
        locations = newLocations ?: emptyList()
        // Example: locations with pickupPoint false then true give true, and a null list gives
        // false through the elvis operator.
        hasAvailableLocations = newLocations?.any { it.pickupPoint } ?: false
    }

    suspend fun loadData(
        skuId: Long,
        skuContext: SkuContext,
        availabilityFilterIsOn: Boolean
    ) {
        // A second call made while a fetch is running returns at once without touching the view.
        if (isLoading) return
        isLoading = true
        clearError()

        val request = ShopProductRequest.ShopProductBuilder(ShopProductRequest::class.java)
            .entityId(skuId)
            .withSkuContext(skuContext)
            .withUnavailableOnly(availabilityFilterIsOn)
            .target

        // finally clears isLoading even when fetchSkuMetadata throws, so a failed call does not
        // block later loads. The exception still propagates to the caller.
        val result = try {
            skuDataSource.fetchSkuMetadata(request)
        } finally {
            isLoading = false
        }

        isLoading = false

        when (result) {
            is Success -> {
                val bundle = result.value
                setLocations(bundle.productLocations)
                withView { view -> bindData(bundle, view) }
            }
            is Failure -> {
                withView { view -> bindError(result, view) }
            }
        }
    }
}
