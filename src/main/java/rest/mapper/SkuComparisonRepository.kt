/*
 * Keeps the SKUs chosen for comparison, using a persistent store as the source of truth and an
 * in-memory cache for lookups. Construction loads the cache from the store. Each write goes to the
 * store first and changes the cache only if the store reports success. Entries carry the time they
 * were added. Reads drop entries older than the TTL and remove them from both layers, and adding
 * is refused once a category holds the maximum number of entries.
 */
package rest.mapper

import network.progress.durationSince
import rest.mapper.toSku
import app.api.ApiException
import app.api.EmptyObject
import vallarel.sdk.data.rest.model.CompareSku
import vallarel.sdk.data.rest.model.toDomainSku
import vallarel.sdk.domain.entities.sku.Sku
import result.Failure
import result.Result
import result.Success
import api.ClockSource
import api.SkuCatalogApi
import storage.Repository
import compare.CompareError
import compare.CompareSkuCache
import compare.SkuComparison
import compare.toGenericError
import java.util.concurrent.TimeUnit

class SkuComparisonRepository(
    private val skzClock: ClockSource,
    private val storedComparisonDataSource: SkuComparison,
    private val inMemoryComparisonDataSource: CompareSkuCache,
) : Repository {
    /**
     * Without this restore, the cache would start empty and reads would miss comparisons already
     * in the store.
     */
    init {
        inMemoryComparisonDataSource.restore(storedComparisonDataSource.getCompareSkus())
    }

    override fun listSkusByCategory(categoryId: Long): List<Sku> {
        // toMap copies the entries, so removals made by evictExpired do not change the map being
        // iterated. That copy still holds the expired entries, which is why filterExpired runs on
        // it afterwards.
        val allLoadedComparisons = inMemoryComparisonDataSource.getSkus().toMap()
        evictExpired(allLoadedComparisons)

        // Results come back oldest addition first.
        return filterExpired(allLoadedComparisons).values
            .filter { it.matchesCategory(categoryId) }
            .sortedBy { it.compareAdditionTimeStamp }
            .map { it.sku.toDomainSku() }
    }

    /**
     * Removes the category's entries from the store. On success it reloads the whole cache from
     * the store. On failure the cache is left unchanged and SkuNotFound is returned.
     */
    override fun fetchCategorySkus(categoryId: Long): Result<EmptyObject, ApiException> {
        val removalOutcome = storedComparisonDataSource.removeCategory(categoryId)

        return if (removalOutcome.isSuccess) {
            flushStoredComparisons()
            Success(EmptyObject)
        } else {
            val failureReason = CompareError.SkuNotFound
            Failure(failureReason.toGenericError())
        }
    }

    override fun isSkuTracked(id: Long): Boolean {
        // Keys are the id as a string, so 42 is looked up as "42". Only the cache is checked, with
        // no TTL test, so an expired entry not yet evicted still counts as tracked.
        val idKey = id.toString()

        return inMemoryComparisonDataSource.getSkus().containsKey(idKey)
    }

    override fun trackSku(sku: Sku): Result<EmptyObject, ApiException> {
        val loadedComparisons = inMemoryComparisonDataSource.getSkus()

        // The count runs on the cache without the TTL filter, so expired entries still take slots.
        // With 15 entries already in the category, the 16th is refused.
        if (isCategoryFull(sku, loadedComparisons)) {
            val failureReason = CompareError.TooManyItems(MAX_COMPARED_PER_CATEGORY)

            return Failure(failureReason.toGenericError())
        }

        val compareSku = CompareSku(
            toSku(sku),
            now(),
        )
        val saveResult = storedComparisonDataSource.upsertSku(compareSku)

        return if (saveResult.isSuccess) {
            // The cache is updated only after the store accepts the upsert, which keeps the two
            // layers in step.
            inMemoryComparisonDataSource.put(compareSku)
            Success(EmptyObject)
        } else {
            val error = ApiException.genericError().let { CompareError.ApiFailure(it) }

            Failure(error.toGenericError())
        }
    }

    /**
     * Removes one entry by its string key from the store first. The cache entry is removed only if
     * the store removal succeeded.
     */
    override fun fetchSkuById(id: String): Result<EmptyObject, ApiException> =
        storedComparisonDataSource
            .removeSku(id)
            .takeIf { it.isSuccess }
            ?.let {
                inMemoryComparisonDataSource.remove(id)
                Success(EmptyObject)
            }
            ?: Failure(CompareError.SkuNotFound.toGenericError())

    private fun isValid(sku: CompareSku): Boolean {
        // The test is <=, so an entry reported at 120 hours is still valid, and one at 121 hours
        // is expired.
        val deltaToNow: Long = skzClock.durationSince(sku.compareAdditionTimeStamp, TimeUnit.HOURS)

        return deltaToNow <= COMPARISON_TTL_HOURS
    }

    private fun filterExpired(comparisons: Map<String, CompareSku>): Map<String, CompareSku> {
        return comparisons
            .filter { isValid(it.value) }
    }

    private fun now(): Long = skzClock.timestamp

    private fun isCategoryFull(sku: Sku, comparisons: Map<String, CompareSku>): Boolean =
        comparisons.values.count { it.sku.categoryId == sku.categoryId.toInt() } >= MAX_COMPARED_PER_CATEGORY

    private fun CompareSku.matchesCategory(categoryId: Long): Boolean = sku.categoryId == categoryId.toInt()

    private fun evictExpired(comparisons: Map<String, CompareSku>) {
        for ((key, value) in comparisons) {
            if (!isValid(value)) {
                // Each eviction goes through fetchSkuById, so an expired entry leaves the cache
                // only if its removal from the store succeeds.
                fetchSkuById(key)
            }
        }
    }

    private fun flushStoredComparisons() {
        val comparisonsFromDisk = storedComparisonDataSource.getCompareSkus()
        // Memory becomes what is on disk, so a cleared category leaves memory too.
        inMemoryComparisonDataSource.restore(comparisonsFromDisk)
    }

    companion object {
        private const val COMPARISON_TTL_HOURS = 120L
        private const val MAX_COMPARED_PER_CATEGORY = 15
    }
}
