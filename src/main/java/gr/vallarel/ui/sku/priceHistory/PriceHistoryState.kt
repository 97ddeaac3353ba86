package gr.vallarel.ui.sku.priceHistory

import app.api.ApiException
import vallarel.sdk.domain.entities.pricehistory.PriceHistory

/**
 * State of a price history load.
 */
sealed class PriceHistoryState {
    /**
     * Emitted before any request starts, so observers can show progress before a Success or Error
     * arrives.
     */
    data object Loading : PriceHistoryState()

    data class Success(val priceHistory: PriceHistory) : PriceHistoryState()

    /** Error state. */
    data class Error(val skzError: ApiException) : PriceHistoryState()
}
