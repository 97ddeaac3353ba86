/*
 * Fetches the ApplicationConfiguration in a suspending call, yielding it or an ApiException.
 */
package api

import app.api.ApiException
import app.config.ApplicationConfiguration
import result.Result

interface ConfigApi {
    suspend fun fetchConfiguration(): Result<ApplicationConfiguration, ApiException>
}
