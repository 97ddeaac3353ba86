/*
 * Converts a SKU price history response into a PriceHistory by dropping null entries from
 * history.lowestPrices and mapping the rest in order.
 */
package app.mapper2

import vallarel.sdk.data.rest.model.PriceHistoryItem
import vallarel.sdk.data.rest.model.toPriceHistoryItem
import vallarel.sdk.data.rest.response.ResponseSkuPriceHistory
import vallarel.sdk.domain.entities.pricehistory.PriceHistory

fun ResponseSkuPriceHistory.toPriceHistory(): PriceHistory =
    PriceHistory(prices = history.lowestPrices.filterNotNull().map(PriceHistoryItem::toPriceHistoryItem))
