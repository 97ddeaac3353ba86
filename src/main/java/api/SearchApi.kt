/*
 * Runs search calls that all take one SearchUseCase: suggestions, the SearchAction a search
 * resolves to, and deleting a recent keyphrase, which yields only EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.SearchUseCase
import vallarel.sdk.domain.entities.search.SearchAction
import vallarel.sdk.domain.entities.search.Suggestion
import result.Result

interface SearchApi {
    suspend fun getSuggestions(searchUseCase: SearchUseCase): Result<List<Suggestion>, ApiException>

    suspend fun getSearchAction(searchUseCase: SearchUseCase): Result<SearchAction, ApiException>

    suspend fun deleteRecentKeyphrase(searchUseCase: SearchUseCase): Result<EmptyObject, ApiException>
}
