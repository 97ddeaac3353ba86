/*
 * Fetches one marketplace product from a base request, suspending until a Result is available.
 */
package api

import app.api.ApiException
import app.request.BaseRequest
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import result.Result

interface MarketplaceApi {
    suspend fun fetchMarketplaceProduct(useCase: BaseRequest): Result<MarketplaceProduct, ApiException>
}
