/*
 * Sends impression tracking events to the interaction endpoint through UserSettingsApi and returns
 * EmptyObject or an ApiException.
 */
package remote.datasource

import api.UserSettingsApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.api.EmptyObject
import result.Result
import vallarel.sdk.data.rest.request.InteractionEventsBodyRequest
import app.request.ImpressionTracking

internal class RemoteInteractionDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    UserSettingsApi {

    override suspend fun updateUserSettings(useCase: ImpressionTracking): Result<EmptyObject, ApiException> {
        // Timestamp and location are passed as they are, and each event is reduced to its map
        // property, in order, collected into the mutable list the request takes.
        val request: InteractionEventsBodyRequest = InteractionEventsBodyRequest(
            useCase.timestamp,
            useCase.location,
            useCase.events.map {
                it.map
            }.toMutableList()
        )
        return submitRequestWithDefaults(dao.endpoints.sendInteractionEvents(request))
    }
}
