/*
 * Fetches one marketplace product through the injected api and passes the outcome to the attached
 * view. It also keeps a separate flag that decides whether the add-to-cart control shows quantity
 * buttons. loadData returns early when offline or when isLoading() is true. Otherwise it marks
 * loading around the suspending fetch, then hands the result to handleResult, which sends success
 * to setData and failure to showError. setQuantityButtonsVisible writes the flag that
 * getButtonMode reads.
 */
package marketplace.mvp

import api.MarketplaceApi
import app.api.ApiException
import presenter.BasePresenter
import presenter.Connectivity
import app.request.BaseRequest
import result.Failure
import result.Result
import result.Success
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct

class MarketplaceProductPresenter(
    private val mMarketplaceDataSource: MarketplaceApi,
    private val connectivity: Connectivity,
) : BasePresenter<MarketplaceView>() {

    private var showQuantityButtons = false

    /**
     * Stays Default until setQuantityButtonsVisible(true) is called; the flag is not touched by
     * loadData.
     */
    fun getButtonMode(): AddToCartButtonMode = if (showQuantityButtons) {
        IncreaseDecrease
    } else {
        Default
    }

    suspend fun loadData(productId: Long) {

        // When offline no request is made and loading state is left untouched; the view is only
        // told to show its content.
        if (connectivity.isOffline()) {
            ifViewAttached { it.showContent() }
            return
        }

        // Checked after the offline branch, so an offline call returns even while a fetch is in
        // progress.
        if (isLoading()) return

        showLoading()
        setLoading(true)

        val request = BaseRequest.BaseBuilder.newBuilder()
            .entityId(productId)
            .partner("vallarel_android")
            .embed(listOf("category"))
            .fields(
                mapOf(
                    "category" to listOf(
                        "id",
                        "adult",
                        "family_id",
                        "name",
                        "layout_mode",
                        "onclick_behaviour",
                        "show_specifications"
                    )
                )
            )
            .build()

        val response = mMarketplaceDataSource.fetchMarketplaceProduct(request)

        // Cleared before the result is handled, on both Success and Failure, so a later loadData
        // call can start a new fetch.
        setLoading(false)

        handleResult(response)
    }

    private fun handleResult(result: Result<MarketplaceProduct, ApiException>) {

        when (result) {
            is Success -> {
                val product = result.value
                // If no view is attached when the result arrives, the product is dropped and not
                // kept for later.
                ifViewAttached { view -> view.setData(product) }
            }
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }

    fun setQuantityButtonsVisible(showQuantityButtons: Boolean) {
        this.showQuantityButtons = showQuantityButtons
    }
}
