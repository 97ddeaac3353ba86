/*
 * Two extension helpers read a cart line item's meta2 block: one tests the max-quantity flag, the
 * other converts SKU recommendations.
 */
package app.mapper

import vallarel.sdk.data.rest.model.toCartRecommendation
import vallarel.sdk.data.rest.response.AbstractResponseCartLineItem
import vallarel.sdk.domain.entities.marketplace.CartRecommendation

fun AbstractResponseCartLineItem.hasRecommendations(): Boolean {
    // A null meta2 or a null flag both give false.
    return this.meta2?.maxQuantityReached == true
}

fun AbstractResponseCartLineItem.mapRecommendations(): List<CartRecommendation> {
    // Any null step in the chain yields an empty list.
    return this.meta2?.skuRecommendations?.map { it.toCartRecommendation() } ?: emptyList()
}
