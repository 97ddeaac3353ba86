/*
 * Serves search through the API client: a global search mapped to a SearchAction, deletion of a
 * recent keyphrase, and autocomplete suggestions. Each method builds parameters from the
 * SearchUseCase with buildParams and hands the endpoint request to a base-class helper that
 * returns a Result.
 */
package remote.datasource

import api.SearchApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.mapper.SearchActionMapper
import app.request.SearchUseCase
import result.Result
import vallarel.sdk.data.rest.model.toSuggestion
import vallarel.sdk.data.rest.response.ResponseSuggestions
import vallarel.sdk.domain.entities.search.SearchAction
import vallarel.sdk.domain.entities.search.Suggestion

internal class RemoteSearchDataSource(baseDao: ApiClientBase) : AbstractRemoteDataSource(baseDao), SearchApi {

    override suspend fun getSearchAction(searchUseCase: SearchUseCase): Result<SearchAction, ApiException> {
        val response = dao.endpoints.getGlobalSearch(searchUseCase.buildParams())

        return executeRequestWithDefaults(response) {
            SearchActionMapper.mapSearchAction(it!!)
        }
    }

    override suspend fun deleteRecentKeyphrase(searchUseCase: SearchUseCase): Result<EmptyObject, ApiException> {
        // No response body is mapped.
        val response = dao.endpoints.deleteRecentKeyphrase(searchUseCase.buildParams())

        // With no mapper lambda, the submitting helper is used, and the success value is
        // EmptyObject.
        return submitRequestWithDefaults(response)
    }

    override suspend fun getSuggestions(searchUseCase: SearchUseCase): Result<List<Suggestion>, ApiException> {
        val response = dao.endpoints.getSearchSuggestions(searchUseCase.buildParams())

        return executeRequestWithDefaults(response) {
            mapSuggestions(it)
        }
    }

    /**
     * A null response or a null autocomplete list gives an empty list, and entries whose
     * toSuggestion returns null are dropped, so three entries with one unmappable give two
     * suggestions.
     */
    private fun mapSuggestions(response: ResponseSuggestions?): List<Suggestion> {
        return response?.autocomplete?.mapNotNull { suggestion -> suggestion.toSuggestion() } ?: emptyList()
    }
}
