/*
 * Manages saved searches: adding one from terms, creating one from an OfferRequest, getting a
 * link, toggling notifications, and deleting and listing saved searches. The create and link calls
 * yield a NonBlankString on success. The other state-changing calls yield only EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.OfferRequest
import vallarel.sdk.data.rest.model.LanveTiaRequest
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.savedsearch.SavedSearch
import result.Result

interface SavedSearchApi {
    /**
     * Unlike createSavedSearch, this yields no string back, only EmptyObject.
     */
    suspend fun addSavedSearch(
        terms: List<Term>,
        notificationsEnabled: Boolean,
    ): Result<EmptyObject, ApiException>

    suspend fun createSavedSearch(userCase: OfferRequest): Result<NonBlankString, ApiException>

    suspend fun getSavedSearchLink(userCase: LanveTiaRequest): Result<NonBlankString, ApiException>

    /**
     * Both this call and deleteSavedSearch identify the saved search by a Long id.
     */
    suspend fun setSavedSearchNotifications(
        id: Long,
        enabled: Boolean,
    ): Result<EmptyObject, ApiException>

    suspend fun deleteSavedSearch(id: Long): Result<EmptyObject, ApiException>

    suspend fun getSavedSearches(): Result<List<SavedSearch>, ApiException>
}
