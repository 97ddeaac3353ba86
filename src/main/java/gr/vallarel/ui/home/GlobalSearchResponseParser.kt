/*
 * Builds the default action-to-handler map for GlobalSearchResponseHandler, sending navigation
 * actions and no-result responses through the Navigator.
 */
package gr.vallarel.ui.home

import app.ui.Navigator
import vallarel.sdk.domain.entities.search.SearchAction
import vallarel.sdk.router.GoToCatSpan

internal fun defaultHandlers(
    searchable: Navigator,
): Map<String, suspend (SearchAction) -> Unit> = mapOf(
    "navigation_action" to { response ->
        response.params.action?.let(searchable::navigate)
    },
    "no_results" to { response ->
        val params = response.params
        // A sensitive-category dialog in the params is shown as an alert; when none is present,
        // navigation falls back to GoToCatSpan with the keyphrase and an empty list.
        params.sensitiveCategoryDialog
            ?.let { dialog ->
                searchable.showAlert(dialog.header, dialog.message)
            }
            ?: searchable.navigate(GoToCatSpan(params.keyphrase, emptyList()))
    },
)
