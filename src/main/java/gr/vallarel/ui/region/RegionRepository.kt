/*
 * Contract for storing the chosen region and fetching its info, returning API failures as
 * ApiException results.
 */
package gr.vallarel.ui.region

import app.api.ApiException
import vallarel.sdk.domain.entities.region.RegionInfo
import result.Result

interface RegionRepository {
    fun selectRegion(region: String)
    val region: String
    val isRegionSelected: Boolean
    suspend fun fetchRegionInfo(region: String): Result<RegionInfo, ApiException>
    suspend fun saveRegion(region: String)

}
