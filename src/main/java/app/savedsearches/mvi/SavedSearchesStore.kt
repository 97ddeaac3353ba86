/*
 * View model for the saved-searches list screen; it passes the saved-search API to the
 * SavedSearchesActionsHandler it creates.
 */
package app.savedsearches.mvi

import api.SavedSearchApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class SavedSearchesStore(
    private val c2CDataSource: SavedSearchApi,
) : ActionsHandlerViewModel<SavedSearchesAction, SavedSearchesScreenState, SavedSearchesEffect>() {
    override fun createActionsHandler(): ActionsHandler<SavedSearchesAction, SavedSearchesScreenState, SavedSearchesEffect> =
        SavedSearchesActionsHandler(c2CDataSource)
}
