package rest.mapper

import network.progress.durationSince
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
import yg0.ComparisonError
import yg0.ComparisonErrorMapper
import yg0.InMemoryComparisonDataSource
import yg0.StoredComparisonDataSource
import java.util.concurrent.TimeUnit

/**
 * Comparisons are kept on disk and mirrored in memory. Reads go to memory, and writes go to disk
 * first.
 */
class SkuComparisonRepository(
    private val skzClock: ClockSource,
    private val storedComparisonDataSource: StoredComparisonDataSource,
    private val inMemoryComparisonDataSource: InMemoryComparisonDataSource,
) : Repository {
    init {
        // The in-memory copy starts from everything on disk, expired entries included, until they
        // are evicted.
        inMemoryComparisonDataSource.putAll(storedComparisonDataSource.loadAll())
    }

    override fun listSkusByCategory(categoryId: Long): List<Sku> {
        val allLoadedComparisons = inMemoryComparisonDataSource.getAll()
        // Eviction removes expired entries from both stores. The snapshot taken above is still
        // filtered, so the returned list never holds an expired entry.
        evictExpired(allLoadedComparisons)

        // Results are ordered oldest first by the time they were added.
        return filterExpired(allLoadedComparisons).values
            .filter { it.matchesCategory(categoryId) }
            .sortedBy { it.compareAdditionTimeStamp }
            .map { it.sku.toDomainSku() }
    }

    override fun fetchCategorySkus(categoryId: Long): Result<EmptyObject, ApiException> {
        val removalOutcome = storedComparisonDataSource.clearCategory(categoryId)

        return if (removalOutcome.isSuccess) {
            flushStoredComparisons()
            Success(EmptyObject)
        } else {
            val failureReason = ComparisonError.NotFound
            Failure(ComparisonErrorMapper.toApiError(failureReason))
        }
    }

    override fun isSkuTracked(id: Long): Boolean {
        val idKey = id.toString()

        // Expiry is not checked here, so an expired entry still counts until it is evicted.
        return inMemoryComparisonDataSource.getAll().containsKey(idKey)
    }

    override fun trackSku(sku: Sku): Result<EmptyObject, ApiException> {
        val loadedComparisons = inMemoryComparisonDataSource.getAll()

        // Memory is not filtered for expiry here, so expired entries still take up one of the 15
        // places.
        if (isCategoryFull(sku, loadedComparisons)) {
            val failureReason = ComparisonError.TooManyInCategory(MAX_COMPARED_PER_CATEGORY)

            return Failure(ComparisonErrorMapper.toApiError(failureReason))
        }

        val compareSku = CompareSku(
            SkuMapper.toSku(sku),
            now(),
        )
        // The memory copy is only updated after a successful disk write, so memory never holds an
        // unsaved entry.
        val saveResult = storedComparisonDataSource.save(compareSku)

        return if (saveResult.isSuccess) {
            inMemoryComparisonDataSource.put(compareSku)
            Success(EmptyObject)
        } else {
            val error = ApiException.genericError().let { ComparisonError.Api(it) }

            Failure(ComparisonErrorMapper.toApiError(error))
        }
    }

    override fun fetchSkuById(id: String): Result<EmptyObject, ApiException> =
        storedComparisonDataSource
            .remove(id)
            .takeIf { it.isSuccess }
            ?.let {
                inMemoryComparisonDataSource.remove(id)
                Success(EmptyObject)
            }
            ?: Failure(ComparisonErrorMapper.toApiError(ComparisonError.NotFound))

    /**
     * Valid up to and including 120 hours since it was added. For example, 120 hours old is kept
     * and 121 is not.
     */
    private fun isValid(sku: CompareSku): Boolean {
        val deltaToNow: Long = durationSince(skzClock, sku.compareAdditionTimeStamp, TimeUnit.HOURS)

        return deltaToNow <= COMPARISON_TTL_HOURS
    }

    private fun filterExpired(comparisons: Map<String, CompareSku>): Map<String, CompareSku> {
        return comparisons
            .filter { isValid(it.value) }
    }

    private fun now(): Long = skzClock.timestamp

    private fun isCategoryFull(sku: Sku, comparisons: Map<String, CompareSku>): Boolean =
        comparisons.values.count { it.sku.categoryId == sku.categoryId } >= MAX_COMPARED_PER_CATEGORY

    /**
     * The category id is narrowed to Int to compare with the stored Int id.
     */
    private fun CompareSku.matchesCategory(categoryId: Long): Boolean = sku.categoryId == categoryId.toInt()

    private fun evictExpired(comparisons: Map<String, CompareSku>) {
        for ((key, value) in comparisons) {
            if (!isValid(value)) {
                fetchSkuById(key)
            }
        }
    }

    private fun flushStoredComparisons() {
        val comparisonsFromDisk = storedComparisonDataSource.loadAll()
        // Entries are added or overwritten from disk. Nothing already in memory is removed by this
        // step.
        inMemoryComparisonDataSource.putAll(comparisonsFromDisk)
    }

    companion object {
        private const val COMPARISON_TTL_HOURS = 120L
        private const val MAX_COMPARED_PER_CATEGORY = 15
    }
}
