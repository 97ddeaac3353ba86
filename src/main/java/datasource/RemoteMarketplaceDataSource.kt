/*
 * Fetches one marketplace product from the remote endpoint keyed by the request's entityId, sends
 * the rest of the request as a parameter map, and maps the response to a MarketplaceProduct domain
 * entity.
 */
package datasource

import api.MarketplaceApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.mapper.MarketplaceProductMapper
import app.request.BaseRequest
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import remote.datasource.AbstractRemoteDataSource
import result.Result

internal class RemoteMarketplaceDataSource(baseDao: ApiClientBase) :
    AbstractRemoteDataSource(baseDao), MarketplaceApi {

    override suspend fun fetchMarketplaceProduct(useCase: BaseRequest): Result<MarketplaceProduct, ApiException> {

        // The mapper lambda only sees the response; failures come back as the ApiException side of
        // the Result.
        return executeRequestWithDefaults(
            dao.endpoints.getMarketplaceProduct(
                useCase.entityId,
                useCase.convertUseCaseToMap()
            )
        ) { response ->
            MarketplaceProductMapper.mapMarketplaceProduct(response)
           }
    }
}
