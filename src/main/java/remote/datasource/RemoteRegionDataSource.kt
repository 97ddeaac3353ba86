/*
 * Fetches region data through the inherited executeRequestWithDefaults helper. getRegionInfo maps
 * the response's region field into a RegionInfo, and getRegionName returns the region string from
 * the setSuggestedRegion endpoint unchanged.
 */
package remote.datasource

import api.RegionApi
import app.api.ApiException
import app.api.request.ApiClientBase
import vallarel.sdk.domain.entities.region.RegionInfo
import result.Result

class RemoteRegionDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    RegionApi {

    override suspend fun getRegionInfo(
        region: String
    ): Result<RegionInfo, ApiException> =
        executeRequestWithDefaults(
            request = dao.endpoints.getRegion(region)
        ) {
            // The safe call yields null when the region is missing, without calling toRegionInfo.
            it.region?.toRegionInfo()
        }

    override suspend fun getRegionName(
        region: String
    ): Result<String, ApiException> =
        executeRequestWithDefaults(
            request = dao.endpoints.setSuggestedRegion(region)
        ) {
            // The region is passed through unmapped; a missing one ends as a no-results failure.
            it.region
        }
}
