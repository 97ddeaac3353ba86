/*
 * Wraps saved-search and related endpoints of dao.endpoints behind SavedSearchApi, keeping no
 * state beyond the inherited dao. Each method builds a request body, passes the endpoint call and
 * a mapping lambda to executeRequestWithDefaults from AbstractRemoteDataSource, and returns the
 * mapped Result. Calls with no useful body map to EmptyObject, two calls return the response's
 * success message as a NonBlankString, and getSavedSearches converts REST entries into domain
 * SavedSearch objects.
 */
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
import vallarel.sdk.data.rest.model.LanveTiaRequest
import app.domain.util.orNullIfBlank

internal class RemoteC2CDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    SavedSearchApi {

    override suspend fun deleteSavedSearch(
        id: Long,
    ): Result<EmptyObject, ApiException> {
        // The response body is ignored and any success becomes EmptyObject.
        return executeRequestWithDefaults(dao.endpoints.deleteSavedSearch(id), true) {
            EmptyObject
        }
    }

    override suspend fun createSavedSearch(
        userCase: OfferRequest
    ): Result<NonBlankString, ApiException> {
        // The offer is built with build() and sent to the bargain-offer endpoint, and only the
        // response's success message is kept.
        return executeRequestWithDefaults(
            dao.endpoints.sendBargainOffer(userCase.build()),
            true
        ) {
            // A blank or missing success message becomes null instead of a NonBlankString, which
            // the request reports as "no results".
            it.successMessage.orNullIfBlank()
        }
    }

    override suspend fun getSavedSearchLink(
        userCase: LanveTiaRequest
    ): Result<NonBlankString, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.sendLanveTia(userCase),
            true
        ) {
            // This applies the same blank-to-null rule as createSavedSearch, and the
            // LanveTiaRequest is sent as it was given.
            it.successMessage.orNullIfBlank()
        }
    }

    override suspend fun setSavedSearchNotifications(
        id: Long,
        enabled: Boolean
    ): Result<EmptyObject, ApiException> {
        // Only notificationsEnabled is set on the update body, and this code leaves its other
        // fields untouched.
        val body = SavedSearchUpdateRequest().apply {
            notificationsEnabled = enabled
        }
        return executeRequestWithDefaults(dao.endpoints.updateSavedSearch(id, body), true) {
            EmptyObject
        }
    }

    override suspend fun getSavedSearches(): Result<List<SavedSearch>, ApiException> {
        // A missing list gives an empty list, and null entries or entries whose conversion is null
        // are dropped, so [a, null, b] yields two searches.
        return executeRequestWithDefaults(dao.endpoints.loadSavedSearches(), true) { response ->
            response.savedSearches
                ?.mapNotNull { it?.toSavedSearch() }
                ?: emptyList()
        }
    }

    override suspend fun addSavedSearch(
        terms: List<Term>,
        notificationsEnabled: Boolean
    ): Result<EmptyObject, ApiException> {
        val body = SavedSearchCreateRequest().apply {
            // Each Term becomes a RestAppliedTerm holding its keyText and valueText, in the same
            // order as the input list.
            this.terms = terms.map { term -> RestAppliedTerm().apply { key = term.keyText; value = term.valueText } }
            this.notificationsEnabled = notificationsEnabled
        }
        return executeRequestWithDefaults(dao.endpoints.createSavedSearch(body), true) { EmptyObject }
    }
}
