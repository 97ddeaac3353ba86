/*
 * Acts on a URL use case either without any result, or by suspending until an Action or an
 * ApiException comes back.
 */
package api

import app.api.ApiException
import app.request.UrlTrackingUseCase
import vallarel.sdk.action.Action
import result.Result

interface ActionDispatchApi {
    fun dispatchAction(useCase: UrlTrackingUseCase)
    suspend fun performAction(useCase: UrlTrackingUseCase): Result<Action, ApiException>
}
