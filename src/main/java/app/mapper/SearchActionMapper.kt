/*
 * Builds a SearchAction from a global search response, falling back to the no_results action when
 * params are missing.
 */
package app.mapper

import vallarel.sdk.data.rest.response.ResponseGlobalSearch
import vallarel.sdk.domain.entities.search.SearchAction

object SearchActionMapper {

    internal fun mapSearchAction(response: ResponseGlobalSearch): SearchAction {
        // response.action is used only when params exist; Meta feeds the params mapping.
        return response.params?.let { params ->
            val actionParams = params.mapSearchActionParams(response.meta)
            SearchAction(
                action = response.action,
                params = actionParams
            )
        } ?: SearchAction(action = "no_results")
    }
}
