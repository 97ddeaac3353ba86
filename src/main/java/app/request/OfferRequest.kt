/*
 * Keeps an item id, a price and an optional note, and build() turns them into a
 * BargainOfferRequest.
 */
package app.request

import vallarel.sdk.data.rest.model.BargainOfferRequest

class OfferRequest(
    private val itemId: String,
    private val price: Float,
    private val note: String?
) {
    fun build(): BargainOfferRequest {
        return BargainOfferRequest(itemId, price, note)
    }
}
