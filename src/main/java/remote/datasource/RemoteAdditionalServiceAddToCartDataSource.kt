/*
 * Fetches additional services for a web URL: the URL's raw value goes to the client's
 * getAdditionalServices endpoint, and the response's additionalServices field is converted into
 * the domain AdditionalServices type under the default request handling.
 */
package remote.datasource

import api.AdditionalServicesApi
import app.api.ApiException
import app.api.request.ApiClientBase
import result.Result
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.AdditionalServices

class RemoteAdditionalServiceAddToCartDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao), AdditionalServicesApi {

    override suspend fun getAdditionalServices(
        url: WebUrl
    ): Result<AdditionalServices, ApiException> =
        dao.endpoints.getAdditionalServices(url.value).executeRequestWithDefaults {
            // A response without additional services ends as a NO_RESULTS failure.
            it.additionalServices?.toAdditionalServices()
        }
}
