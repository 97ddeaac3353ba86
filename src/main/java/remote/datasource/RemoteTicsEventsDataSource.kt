/*
 * Sends tics events to the API in a single body: each tag in the use case becomes an impression
 * event sharing the use case's tsec value, and the click and brand click go alongside them.
 */
package remote.datasource

import api.UserSessionApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.request.TicsEventsUseCase
import result.Result
import vallarel.sdk.data.rest.request.TicsEventImpressionRequest
import vallarel.sdk.data.rest.request.TicsEventsBodyRequest

internal class RemoteTicsEventsDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    UserSessionApi {
    override suspend fun endSession(usecase: TicsEventsUseCase): Result<EmptyObject, ApiException> {
        val click = usecase.click
        val events = usecase.tags.map {
            TicsEventImpressionRequest(it, usecase.tsec)
        }
        val body = TicsEventsBodyRequest(
            events, click, usecase.brandClick
        )
        val response = this.dao.endpoints.sendEvents(body)
        // Login is required here, and an empty tag list still sends a body with no events.
        return submitRequestWithDefaults(
            response, mustBeLoggedIn = true
        )
    }
}
