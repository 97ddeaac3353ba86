/*
 * Events the save-search form handler reacts to: open, toggle, submit.
 */
package app.savedsearches.mvi

sealed interface SaveSearchAction {
    data object ScreenOpened : SaveSearchAction

    data object UserToggledNotifications : SaveSearchAction

    data object UserSubmitted : SaveSearchAction
}
