/*
 * Fetches the application configuration from its endpoint through the shared remote base class.
 * The response's configurations are converted into the domain ApplicationConfiguration result.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import api.ConfigApi
import app.config.ApplicationConfiguration
import result.Result

internal class RemoteApplicationConfigurationDataSource(baseDao: ApiClientBase) :
  AbstractRemoteDataSource(baseDao), ConfigApi {

  override suspend fun fetchConfiguration(): Result<ApplicationConfiguration, ApiException> {
    // The endpoint comes from the dao held by the base class.
    val endpoint = dao.endpoints.applicationConfiguration
    // A missing body or missing configurations ends as a no-results failure.
    return executeRequestWithDefaults(endpoint) { applicationConfiguration -> applicationConfiguration?.configurations?.toConfigurations() }
  }

}
