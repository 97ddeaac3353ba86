package remote.datasource

import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.request.FloatingPromoRequest
import api.FeedbackApi
import result.Result

internal class RemoteActionDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), FeedbackApi {
    /**
     * The target URL comes from the request's url, not a fixed endpoint. Only success or
     * failure is reported.
     */
    override suspend fun sendFeedback(useCase: FloatingPromoRequest): Result<EmptyObject, ApiException> =
        submitRequest(
            dao.endpoints.sendPayload(
                useCase.url.value,
                useCase.payload,
            ),
        )
}
