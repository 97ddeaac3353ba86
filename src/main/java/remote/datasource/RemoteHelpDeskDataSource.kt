/*
 * Fetches help-desk data through the shared request helper of AbstractRemoteDataSource and maps
 * the response into a HelpDesk entity, returning it or an ApiException.
 */
package remote.datasource

import api.HelpDeskApi
import app.api.ApiException
import app.api.request.ApiClientBase
import result.Result
import retrofit2.Call
import vallarel.sdk.data.rest.response.HelpDeskResponse
import vallarel.sdk.domain.entities.helpdesk.HelpDesk

class RemoteHelpDeskDataSource(
    dao: ApiClientBase
) : AbstractRemoteDataSource(dao), HelpDeskApi {
    override suspend fun fetchHelpDesk2(): Result<HelpDesk, ApiException> {
        val call: Call<HelpDeskResponse> = dao.endpoints.fetchHelpDesk()
        return executeRequestWithDefaults(call) { response ->
            response.toHelpDesk()
        }
    }
}
