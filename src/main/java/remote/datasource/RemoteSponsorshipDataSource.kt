/*
 * Sends sponsorship tracking events and fetches sponsorship actions, building each endpoint path
 * from the URLs in a UrlTrackingUseCase.
 */
package remote.datasource

import api.ActionDispatchApi
import app.api.ApiException
import app.api.ApiRequest
import app.api.request.ApiClientBase
import app.mapper.SponsorshipActionMapper
import app.request.UrlTrackingUseCase
import result.Result
import vallarel.sdk.action.Action

internal class RemoteSponsorshipDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), ActionDispatchApi {

    /**
     * Builds an ApiRequest with a null second argument and runs it with execute(), so nothing is
     * returned to the caller.
     */
    override fun dispatchAction(useCase: UrlTrackingUseCase) {
        // The event path joins the base URL and the tracking URL with no separator between them.
        ApiRequest.Builder.create(
            dao.endpoints.sendSponsorshipEvent(useCase.baseUrl + useCase.trackingUrl),
            null,
            dao
        ).execute()
    }

    override suspend fun performAction(useCase: UrlTrackingUseCase): Result<Action, ApiException> {
        // The path is the action URL followed by the tracking URL when one is set, joined without a
        // separator.
        val call = dao.endpoints.getSponsorshipAction(useCase.actionUrl + useCase.trackingUrl.orEmpty())
        // SponsorshipActionMapper turns the response into the Action returned through
        // executeRequestWithDefaults.
        return executeRequestWithDefaults(call) { response ->
            SponsorshipActionMapper.toAction(response)
        }
    }
}
