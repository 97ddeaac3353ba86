package app.savedsearches.mvi

/**
 * User intents for the saved-searches sheet. A position is the index of the item in the list the
 * sheet shows.
 */
sealed interface SavedSearchesAction {
    data object RefreshAction : SavedSearchesAction
    data object RetryAction : SavedSearchesAction
    data class SavedSearchClickAction(val position: Int) : SavedSearchesAction
    data class NotificationsChangeClickAction(val position: Int) : SavedSearchesAction
    data class ChangeNotificationsAction(val position: Int) : SavedSearchesAction
    data class DeleteClickAction(val position: Int) : SavedSearchesAction
    data class DeleteSavedSearchAction(val position: Int) : SavedSearchesAction
}
