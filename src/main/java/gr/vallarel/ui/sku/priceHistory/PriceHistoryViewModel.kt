package gr.vallarel.ui.sku.priceHistory

import androidx.lifecycle.ViewModel
import api.SkuApi
import kotlinx.coroutines.flow.FlowCollector
import app.request.BaseRequest
import result.Failure
import result.Success

/**
 * View model that loads the price history of a sku.
 *
 * @property skuDataSourceProvider api provider
 */
class PriceHistoryViewModel(private val skuDataSourceProvider: SkuApi) : ViewModel() {

    /**
     * Fetch price history
     *
     * @param skuId sku id
     */
    suspend fun loadPriceHistory(skuId: Long, collector: FlowCollector<PriceHistoryState>) {
        // Loading always comes first; exactly one Success or Error follows for each call.
        collector.emit(PriceHistoryState.Loading)

        // The sku id travels as the request's entity id.
        val targetBuilder = BaseRequest.BaseBuilder.newBuilder().entityId(skuId)
        when (val result = skuDataSourceProvider.fetchPriceHistory(targetBuilder.build())) {
            is Success -> collector.emit(PriceHistoryState.Success(result.value))
            is Failure -> collector.emit(PriceHistoryState.Error(result.error))
        }
    }
}
