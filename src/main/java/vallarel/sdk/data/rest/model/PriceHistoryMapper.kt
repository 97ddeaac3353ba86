/*
 * Converts a REST price history entry into the domain item, building its price through the Price
 * factory.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.pricehistory.PriceHistoryItem as ModelPriceHistoryItem

fun PriceHistoryItem.toPriceHistoryItem(): ModelPriceHistoryItem {
    // A missing date becomes an empty string, and a blank formatted price is passed to the factory
    // as null.
    return ModelPriceHistoryItem(
        date = date.orEmpty(),
        price = Price.factory.createPrice(
            value = price,
            formattedValue = formattedPrice.orNullIfBlank()
        )!!,
        shopName = shopName,
    )
}
