/*
 * Looks up, tracks and fetches SKUs without suspending. The list and the tracked check return
 * plain values directly, while fetching and tracking return a Result of EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import vallarel.sdk.domain.entities.sku.Sku
import result.Result

interface SkuCatalogApi {
    fun listSkusByCategory(categoryId: Long): List<Sku>
    fun fetchCategorySkus(categoryId: Long): Result<EmptyObject,ApiException>
    fun isSkuTracked(id: Long): Boolean
    fun trackSku(sku: Sku): Result<EmptyObject,ApiException>
    /**
     * Takes a String id, unlike the Long ids used by the other calls.
     */
    fun fetchSkuById(id: String): Result<EmptyObject,ApiException>
}
