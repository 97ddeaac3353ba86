package app.ralvolia

import presenter.BasePresenter
import skuprices.SkuPricesView
import app.pricing.PriceType
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.router.LoopbackUrlParams

/**
 * [BasePresenter] extension for presenters that load SKU product cards.
 */
abstract class RalvoLiaPresenterBase : BasePresenter<SkuPricesView>() {

    // Starts loading the next page unless the last page was reached or a load is running.
    fun beginLoading(): Boolean =
        !pagination.isLastPage && !isLoading().also {
            // A load is already running, so state is left untouched and false is returned. On the
            // last page this block never runs.
            if (it) return@also

            ifViewAttached { view -> view.showLoading() }
            setLoading(true)
        }

    abstract suspend fun loadData(
        abstractSku: AbstractSku,
        order: PriceType?,
        appliedFilters: Applied?,
        loopbackUrlParams: LoopbackUrlParams?
    )
}
