/*
 * Fetches option data and actions from the remote API. Each method builds an endpoint call from
 * its request and hands it to executeRequestWithDefaults, together with a lambda that turns the
 * response into a domain object or null.
 */
package remote.datasource

import api.OptionActionGateway
import app.api.ApiException
import app.api.request.ApiClientBase
import app.domain.util.orNullIfBlank
import app.request.BaseRequest
import app.request.FloatingPromoRequest
import result.Result
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.option.OptionData

internal class RemoteOptionDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), OptionActionGateway {
    override suspend fun fetchOptionData(useCase: BaseRequest): Result<OptionData, ApiException> {
        val call = dao.endpoints.fetchOptions(useCase.buildParams())
        return executeRequestWithDefaults(call) { response ->
            val title = response.title.orNullIfBlank() ?: return@executeRequestWithDefaults null
            val screenTitle = response.screenTitle.orNullIfBlank() ?: return@executeRequestWithDefaults null
            val ctaTitle = response.ctaText.orNullIfBlank() ?: return@executeRequestWithDefaults null
            // Null entries, and entries whose toOption() gives null, are dropped, and a missing
            // list becomes empty, so OptionData always gets a list.
            val optionsLists = response.selectOptions?.mapNotNull { it?.toOption() } ?: emptyList()
            val message = response.optionsMessage?.toOptionsMessage()
            OptionData(screenTitle, title, ctaTitle, message, optionsLists)
        }
    }

    override suspend fun fetchAction(useCase: FloatingPromoRequest): Result<Action, ApiException> {
        val call = dao.endpoints.sendPayload(useCase.url.value, useCase.payload)
        return executeRequestWithDefaults(call) {
            it.action?.toAction()
        }
    }
}
