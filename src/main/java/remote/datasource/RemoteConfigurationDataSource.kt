/*
 * Fetches the header configuration for a screen context through the API client's endpoints. It
 * converts the response body into a HeaderConfiguration and returns it as a Result whose error
 * type is ApiException.
 */
package remote.datasource

import api.HeaderConfigApi
import app.api.ApiException
import app.api.request.ApiClientBase
import app.request.ScreenContext
import result.Result
import vallarel.sdk.data.rest.response.ResponseHeaderConfiguration
import vallarel.sdk.domain.entities.config.HeaderConfiguration

class RemoteConfigurationDataSource(
    dao: ApiClientBase
) : AbstractRemoteDataSource(dao), HeaderConfigApi {

    override suspend fun fetchHeaderConfiguration2(
        useCase: ScreenContext
    ): Result<HeaderConfiguration, ApiException> {
        val request = dao.endpoints.fetchHeaderConfiguration(useCase.toMap())

        // The request is built first, and the lambda maps the response body to the domain type.
        return executeRequestWithDefaults(request) { config: ResponseHeaderConfiguration ->
            config.toHeaderConfiguration()
        }
    }
}
