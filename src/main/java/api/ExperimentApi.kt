/*
 * Runs an API-defined request and returns the list of experiment controls it yields, or an
 * ApiException.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.user.ExperimentControl
import result.Result

interface ExperimentApi {
    suspend fun fetchExperimentControls(request: ApiDefinedRequest): Result<List<ExperimentControl>, ApiException>
}
