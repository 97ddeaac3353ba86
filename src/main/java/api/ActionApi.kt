/*
 * Executes an API-defined request in a suspending call and yields the resulting Action, or an
 * ApiException on failure.
 */
package api

import app.api.ApiException
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import result.Result

interface ActionApi {
    suspend fun executeRequest(request: ApiDefinedRequest): Result<Action, ApiException>
}
