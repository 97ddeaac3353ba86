/*
 * Delivers changed search parameters to the host activity when it implements SearchParamsListener,
 * or otherwise starts a new search from them through the fragment.
 */
package gr.vallarel.ui.listing.sections

import search.SearchParamsListener
import sections.SectionsUiState
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.SearchContext

internal class SearchParamsConsumer(
    private val fragment: ListingSectionsFragment,
    private val sectionsUiState: SectionsUiState
) : (Map<NonBlankString, NonBlankString>) -> Unit {
    /**
     * A null activity and one that is not a SearchParamsListener both make the chain null, and
     * only then does the elvis branch run.
     */
    override fun invoke(params: Map<NonBlankString, NonBlankString>) {
        // Without a listening host activity, the params open a new search instead
        (fragment.activity as? SearchParamsListener)?.onSearchParamsChanged(params)
            ?: fragment.openSearch(
                SearchContext(
                    null,
                    params
                )
            )
    }
}
