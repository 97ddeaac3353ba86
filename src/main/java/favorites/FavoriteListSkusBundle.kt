/*
 * Pairs a list of SKUs with a non-nullable FavoriteListSkusExtra holding their extras.
 */
package favorites

import vallarel.sdk.domain.entities.sku.Sku

data class FavoriteListSkusBundle(
        val skus: List<Sku>,
        val extras: FavoriteListSkusExtra
)
