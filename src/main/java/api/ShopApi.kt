package api

import app.api.ApiException
import app.request.FilterQuery
import app.filters2.FilterGroupsBundle
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result
import segments.FilterSegmentsBundle

/**
 * The more-filters page (its filter segments) is looked up by URL; filter groups by filter query.
 */
interface ShopApi {
    suspend fun fetchShopInfo(url: WebUrl): Result<FilterSegmentsBundle, ApiException>
    suspend fun fetchShopPolicies(useCase: FilterQuery): Result<FilterGroupsBundle, ApiException>
}
