/*
 * Groups product locations with optional extra data; construction fails when the location list is
 * empty.
 */
package app.pricing

import vallarel.sdk.domain.entities.product.ProductLocation

data class ProductLocationBundle(
    val productLocations: List<ProductLocation>,
    val productLocationExtra: ProductLocationExtra?
) {
    init {
        require(productLocations.isNotEmpty()) { "product locations must not be empty" }
    }
}
