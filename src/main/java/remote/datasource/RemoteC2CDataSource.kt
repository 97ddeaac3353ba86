package remote.datasource

import api.SavedSearchApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.api.EmptyObject
import result.Result
import vallarel.sdk.data.rest.model.RestAppliedTerm
import vallarel.sdk.data.rest.model.SavedSearchCreateRequest
import vallarel.sdk.data.rest.model.SavedSearchUpdateRequest
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.savedsearch.SavedSearch
import app.request.OfferRequest
import usecase.SkoopQuestionRequest
import app.domain.util.orNullIfBlank

internal class RemoteC2CDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    SavedSearchApi {

    override suspend fun deleteSavedSearch(
        id: Long,
    ): Result<EmptyObject, ApiException> {
        // The response body is not used; success is reported as EmptyObject.
        return executeRequestWithDefaults(dao.endpoints.deleteSavedSearch(id), true) {
            EmptyObject
        }
    }

    override suspend fun sendBargain(
        userCase: OfferRequest
    ): Result<NonBlankString?, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.sendBargainOffer(userCase.body),
            true
        ) {
            // A blank or missing success message becomes null instead of a NonBlankString, so
            // callers get a successful result with no text to show.
            it.successMessage.orNullIfBlank()?.let(NonBlankString::of)
        }
    }

    override suspend fun sendLanveTia(
        userCase: SkoopQuestionRequest
    ): Result<NonBlankString?, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.sendLanveTia(userCase.body),
            true
        ) {
            it.successMessage.orNullIfBlank()?.let(NonBlankString::of)
        }
    }

    override suspend fun toggleSavedSearchNotifications(
        id: Long,
        enabled: Boolean
    ): Result<EmptyObject, ApiException> {
        // Only the notifications flag is set on the update body.
        val body = SavedSearchUpdateRequest().apply {
            notificationsEnabled = enabled
        }
        return executeRequestWithDefaults(dao.endpoints.updateSavedSearch(id, body), true) {
            EmptyObject
        }
    }

    override suspend fun loadSavedSearches(): Result<List<SavedSearch>, ApiException> {
        // A missing list yields an empty list, and null entries are dropped, so the result never
        // holds nulls.
        return executeRequestWithDefaults(dao.endpoints.loadSavedSearches(), true) { response ->
            response.savedSearches
                ?.mapNotNull { it?.toSavedSearch() }
                ?: emptyList()
        }
    }

    override suspend fun createSavedSearch(
        terms: List<Term>,
        notificationsEnabled: Boolean
    ): Result<EmptyObject, ApiException> {
        val body = SavedSearchCreateRequest().apply {
            // Each term is sent as a key text and value text pair, in the order given; an empty
            // list sends no terms.
            this.terms = terms.map { RestAppliedTerm(it.keyText, it.valueText) }
            this.notificationsEnabled = notificationsEnabled
        }
        return executeRequestWithDefaults(dao.endpoints.createSavedSearch(body), true) { EmptyObject }
    }
}
