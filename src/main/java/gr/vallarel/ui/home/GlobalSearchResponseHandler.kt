/*
 * Dispatches a search response to the handler registered under its action string, and silently
 * ignores actions with no handler.
 */
package gr.vallarel.ui.home

import app.ui.Navigator
import vallarel.sdk.domain.entities.search.SearchAction

class GlobalSearchResponseHandler(
    private val searchable: Navigator,
    private val handlers: Map<String, suspend (SearchAction) -> Unit> = defaultHandlers(searchable),
) {

    suspend fun handle(response: SearchAction) {
        handlers[response.action]?.invoke(response)
    }
}
