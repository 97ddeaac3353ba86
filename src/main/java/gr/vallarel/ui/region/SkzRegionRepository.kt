/*
 * Resolves the current region from a local store through an in-memory cache and fetches region
 * info remotely. A region is stored only after the remote name lookup for it succeeds. The cache
 * is filled lazily on read and cleared by every selectRegion, so the next read goes back to the
 * store.
 */
package gr.vallarel.ui.region

import api.RegionApi
import app.ui.EventLogger
import app.api.ApiException
import vallarel.sdk.domain.entities.region.RegionInfo
import result.Failure
import result.Result
import result.Success
import app.region.RegionStore

class SkzRegionRepository(
    private val remoteDataSource: RegionApi,
    private val localDataStore: RegionStore,
    private val applicationLogger: EventLogger
) : RegionRepository {

    private var cachedRegion: String? = null

    override val region: String get() {
        // The store is read only while the cache is empty, which is at first access or after
        // selectRegion.
        if (cachedRegion == null) {
            cachedRegion = localDataStore.region
        }

        // The store gives "" when no region is selected.
        return cachedRegion!!
    }

    override suspend fun fetchRegionInfo(region: String): Result<RegionInfo, ApiException> =
        remoteDataSource.getRegionInfo(region)

    override val isRegionSelected get() = localDataStore.hasRegion

    override suspend fun saveRegion(region: String) {
        // The returned name itself is unused. On failure the error is logged and nothing is
        // stored.
        when (val getRegionName = remoteDataSource.getRegionName(region)) {
            is Success -> selectRegion(region = region)

            is Failure -> applicationLogger.logThrowable(getRegionName.error)
        }
    }

    override fun selectRegion(region: String) {
        localDataStore.setRegion(region)
        // Clearing the cache instead of assigning it makes the next read return whatever the store
        // now holds.
        cachedRegion = null
    }
}
