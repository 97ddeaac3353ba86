/*
 * Closed set of three search bar states, so a when over them needs no else branch.
 */
package app.content

import gr.vallarel.ui.search.presentation.SearchBarConfig

sealed interface SearchBarState {

    /**
     * Takes app.content.SearchBarConfig, not the imported type that Dynamic uses.
     */
    data class Default(
        val searchBarConfig: app.content.SearchBarConfig?,
        val heightOffset: Float = 0f,
    ) : SearchBarState

    data object None : SearchBarState

    data class Dynamic(
        val searchBarConfig: SearchBarConfig,
    ) : SearchBarState
}
