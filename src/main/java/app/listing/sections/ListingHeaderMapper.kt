/*
 * Turns a listing header configuration into a SearchBarState: no header maps to None, a dynamic
 * header builds its config from DynamicHeaderParams, and a static header builds one from the
 * response search. Only the static branch reads search and isHideCategoriesTopBar, and only the
 * dynamic branch reads dynamicHeaderParams.
 */
package app.listing.sections

import app.content.SearchBarConfig
import app.content.SearchBarState
import app.searchbar.createSearchBarConfig
import gr.vallarel.ui.listing.DynamicListingHeader
import gr.vallarel.ui.listing.ListingHeaderConfiguration
import gr.vallarel.ui.listing.NoListingHeader
import gr.vallarel.ui.listing.StaticListingHeader
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.router.SearchContext

/** Maps listing response and router state into the header state rendered by the listing screen. */
internal class ListingHeaderMapper {
    /** Converts a listing header configuration into the corresponding header state. */
    fun toHeaderState(
        headerConfiguration: ListingHeaderConfiguration,
        search: Search?,
        isHideCategoriesTopBar: Boolean,
        dynamicHeaderParams: DynamicHeaderParams?
    ): SearchBarState {
        // With no else branch, these three cases must cover every ListingHeaderConfiguration.
        return when (headerConfiguration) {
            NoListingHeader -> {
                SearchBarState.None
            }
            DynamicListingHeader -> {
                // A null dynamicHeaderParams passes a null logo, hint and search to
                // createSearchBarConfig.
                val miniLogo = dynamicHeaderParams?.miniLogo
                val defaultHint = dynamicHeaderParams?.defaultHint

                val dynamicConfig =
                    createSearchBarConfig(dynamicHeaderParams?.search, miniLogo, defaultHint)

                SearchBarState.Dynamic(dynamicConfig)
            }
            StaticListingHeader -> {
                // A null search gives a null config, yet Default is still returned, carrying no
                // config.
                val staticConfig = search?.let {
                    SearchBarConfig(
                        searchContext = SearchContext(
                            it.placeholders,
                            it.context,
                            it.overlayParams,
                            it.term
                        ),
                        isCategoriesIconVisible = !isHideCategoriesTopBar
                    )
                }

                SearchBarState.Default(staticConfig)
            }
        }
    }
}
