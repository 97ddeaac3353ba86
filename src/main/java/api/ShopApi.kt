package api

import app.api.ApiException
import app.request.FilterQuery
import app.filters2.FilterGroupsBundle
import vallarel.sdk.domain.entities.marketplace.ShopInfo
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result

/**
 * Shop information is looked up by URL. Policies are looked up by filter query.
 */
interface ShopApi {
    suspend fun fetchShopInfo(url: WebUrl): Result<ShopInfo, ApiException>
    suspend fun fetchShopPolicies(useCase: FilterQuery): Result<FilterGroupsBundle, ApiException>
}
