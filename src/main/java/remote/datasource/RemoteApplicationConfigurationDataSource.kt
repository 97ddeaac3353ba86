package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import api.ConfigApi
import vallarel.sdk.domain.entities.configuration.ApplicationConfiguration
import result.Result

/**
 * Fetches the application configuration through the shared request defaults and maps the
 * response's configurations into domain form.
 */
internal class RemoteApplicationConfigurationDataSource(baseDao: ApiClientBase) :
  AbstractRemoteDataSource(baseDao), ConfigApi {

  override suspend fun getApplicationConfiguration(): Result<ApplicationConfiguration?, ApiException> {
    val endpoint = dao.mVallarelEndpoints.applicationConfiguration
    // A missing body or missing configurations yields null rather than an error.
    return executeRequestWithDefaults(endpoint) { applicationConfiguration -> applicationConfiguration?.configurations?.toConfigurations() }
  }

}
