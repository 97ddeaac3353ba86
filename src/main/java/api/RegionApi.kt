/*
 * Looks up a region by a string key, returning either the full RegionInfo or just its name.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.region.RegionInfo
import result.Result

interface RegionApi {
    suspend fun getRegionInfo(region: String): Result<RegionInfo, ApiException>

    suspend fun getRegionName(region: String): Result<String, ApiException>
}
