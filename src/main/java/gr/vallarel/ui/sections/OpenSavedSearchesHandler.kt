/*
 * Bridges a generic action callback to a typed function that opens saved searches.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.OpenSavedSearches

/**
 * Forwards [OpenSavedSearches] actions to the provided function.
 */
internal class OpenSavedSearchesHandler(
    private val onOpenSavedSearches: (OpenSavedSearches) -> Unit,
) : (Action) -> Unit {
    override fun invoke(p1: Action) {
        // Only OpenSavedSearches may reach here, because any other action fails the cast.
        onOpenSavedSearches(p1 as OpenSavedSearches)
    }
}
