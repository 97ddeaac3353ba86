/*
 * Builds the search bar configuration: the mini-logo variant when a logo is given, the default
 * variant otherwise, each with the given hint or else the first placeholder of a SearchContext
 * built from search.
 */
package app.searchbar

import gr.vallarel.ui.search.presentation.DefaultSearchBarConfig
import gr.vallarel.ui.search.presentation.MiniLogoSearchBarConfig
import gr.vallarel.ui.search.presentation.SearchBarConfig
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.SearchContext

fun createSearchBarConfig(
    search: Search?,
    miniLogo: UrlImage?,
    hint: String?
): SearchBarConfig {
    // Null when search is null, so without a hint the config's hint is null too.
    val searchContext = search?.let {
        SearchContext(it.placeholders, it.context)
    }
    // Without an explicit hint, fall back to the search context's placeholder
    return miniLogo?.let {
        MiniLogoSearchBarConfig(it, hint ?: searchContext?.firstPlaceholder)
    } ?: DefaultSearchBarConfig(hint ?: searchContext?.firstPlaceholder)
}
