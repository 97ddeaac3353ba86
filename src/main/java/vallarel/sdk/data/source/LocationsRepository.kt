package vallarel.sdk.data.source

import result.Result
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

/** Source of the data of an abstract sku that the sku screens load. */
interface LocationsRepository {
    suspend fun fetchSkuVariations(abstractSkuId: Long): Result<List<SkuVariation>, Throwable>
}
