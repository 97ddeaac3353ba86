/*
 * Keeps the compared SKUs in memory, keyed by SKU id string, and writes every change through
 * CompareListRepository. Each change builds a new map, saves it, and swaps it into compareSkus
 * only if the save succeeds, so memory tracks the stored state. Public methods are synchronized on
 * the instance, so changes do not interleave.
 */
package compare

import java.util.Collections
import java.util.NoSuchElementException
import vallarel.sdk.data.rest.model.CompareSku

class SkuComparison(
    private val skuComparisonStore: CompareListRepository,
) {
    /**
     * Loaded once at construction; a null load starts the comparison with an empty map.
     */
    private var compareSkus: Map<String, CompareSku> = skuComparisonStore.loadComparisonSkus() ?: emptyMap()

    /**
     * Copies only the price, name, image and review fields; every other field of target keeps its
     * value.
     */
    private fun mergeInto(target: CompareSku, newCompareSku: CompareSku) {
        val incoming = newCompareSku.sku
        target.sku.priceMin = incoming.priceMin
        target.sku.displayName = incoming.displayName
        target.sku.images = incoming.images
        target.sku.reviewScore = incoming.reviewScore
        target.sku.reviewsCount = incoming.reviewsCount
    }

    private fun persist(updatedMap: Map<String, CompareSku>): Result<Unit> {
        // map { } discards the saved value, so the result carries only success or failure.
        val result = skuComparisonStore.saveComparisonSkus(updatedMap).map { }

        if (result.isSuccess) {
            compareSkus = updatedMap
        }
        return result
    }

    @Synchronized
    fun removeCategory(categoryId: Long): Result<Unit> {
        // categoryId.toInt() keeps the low 32 bits, so 4294967301 is compared as 5; the map is
        // saved even when no entry matches.
        val updated = compareSkus
            .filterValues { it.sku.categoryId != categoryId.toInt() }

        return persist(updated)
    }

    @Synchronized
    fun getCompareSkus(): Map<String, CompareSku> = Collections.unmodifiableMap(compareSkus)

    @Synchronized
    fun removeSku(key: String): Result<Unit> {
        // A missing key fails at once, without calling the store.
        if (!compareSkus.containsKey(key)) {
            return Result.failure(NoSuchElementException("Sku with key $key not found"))
        }
        val updated = compareSkus.toMutableMap()
        updated.remove(key)
        return persist(updated)
    }

    @Synchronized
    fun upsertSku(newCompareSku: CompareSku): Result<Unit> {
        val key = newCompareSku.sku.id.toString()
        return if (compareSkus.contains(key)) {
            // mergeInto changes the existing object in place, so the merged fields are restored
            // if persist fails.
            val existing = compareSkus[key]!!
            val oldPriceMin = existing.sku.priceMin
            val oldDisplayName = existing.sku.displayName
            val oldImages = existing.sku.images
            val oldReviewScore = existing.sku.reviewScore
            val oldReviewsCount = existing.sku.reviewsCount
            // The merged object is already in compareSkus, so its new values show through the
            // current map before the save completes.
            mergeInto(existing, newCompareSku)
            val updated = compareSkus.toMutableMap()
            updated[key] = existing
            persist(updated).onFailure {
                existing.sku.priceMin = oldPriceMin
                existing.sku.displayName = oldDisplayName
                existing.sku.images = oldImages
                existing.sku.reviewScore = oldReviewScore
                existing.sku.reviewsCount = oldReviewsCount
            }
        } else {
            // A new SKU is stored as the given object, not as a copy.
            val updated = compareSkus.toMutableMap()
            updated[key] = newCompareSku
            persist(updated)
        }
    }
}
