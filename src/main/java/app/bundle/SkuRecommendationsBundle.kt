/*
 * Holds SKUs with optional extras; construction throws IllegalArgumentException when the SKU list
 * is empty.
 */
package app.bundle

import vallarel.sdk.domain.entities.sku.Sku

data class SkuRecommendationsBundle(
    val skus: List<Sku>,
    val extras: SkuRecommendationsExtra?
) {
    init {
        require(skus.isNotEmpty()) { "skus must not be empty" }
    }
}
