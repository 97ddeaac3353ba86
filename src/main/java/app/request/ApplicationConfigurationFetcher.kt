/*
 * Fetches the application configuration from the remote source and, on success, stores the
 * returned value locally. On failure it passes the error to the injected doOnError callback
 * instead.
 */
package app.request

import api.ConfigApi
import api.ConfigurationStore
import app.api.ApiException
import result.Failure
import result.Success

class ApplicationConfigurationFetcher(
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
    private val applicationConfigurationRemoteDataSource: ConfigApi,
    private val doOnError: (ApiException) -> Unit
) {
    suspend fun fetchAndSave() {
        val response = applicationConfigurationRemoteDataSource.fetchConfiguration()
        // A failure never reaches setConfiguration, so the stored configuration is left as it was.
        when (response) {
            is Success -> applicationConfigurationLocalDataSource.setConfiguration(response.value)
            is Failure -> doOnError(response.error)
        }
    }
}
