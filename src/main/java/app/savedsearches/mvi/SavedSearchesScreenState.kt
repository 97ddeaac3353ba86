/*
 * States of the saved-searches list screen: loading, a list of items with a busy flag, or a retry
 * prompt.
 */
package app.savedsearches.mvi

import listitems.SavedSearchItem

sealed interface SavedSearchesScreenState {
    data object LoadingSavedSearches : SavedSearchesScreenState

    data class ShowingSavedSearches(
        val uiItems: List<SavedSearchItem>,
        val pendingRequest: Boolean,
    ) : SavedSearchesScreenState

    data object ShowingRetryButton : SavedSearchesScreenState
}
