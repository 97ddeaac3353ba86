package app.savedsearches.mvi

import vallarel.sdk.action.Action

/** One-off outcomes of the saved-searches sheet. */
sealed interface SavedSearchesEffect {
    /** The item at [position] has notifications on; the user confirms turning them off. */
    data class EnableNotificationsEffect(val position: Int) : SavedSearchesEffect
    /** The item at [position] has notifications off; the user confirms turning them on. */
    data class DisableNotificationsEffect(val position: Int) : SavedSearchesEffect
    data class ShowDeleteConfirmationEffect(val position: Int) : SavedSearchesEffect
    data class OpenSearchEffect(val action: Action) : SavedSearchesEffect
    data object ChangeNotificationsFailedEffect : SavedSearchesEffect
    data object DeleteSuccessEffect : SavedSearchesEffect
    data object DeleteFailedEffect : SavedSearchesEffect
    data object EmptyResultEffect : SavedSearchesEffect
    data object LoadFailedEffect : SavedSearchesEffect
}
