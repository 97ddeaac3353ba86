/*
 * Provides the base view model with its actions handler. Each call to createActionsHandler builds
 * a new BargainActionsHandler over the same data source.
 */
package lanvetia

import api.SavedSearchApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class BargainViewModel(private val dataSource: SavedSearchApi) :
    ActionsHandlerViewModel<
        BargainAction,
        BargainScreenState,
        BargainEffect,
    >() {

    override fun createActionsHandler(): ActionsHandler<BargainAction, BargainScreenState, BargainEffect> =
        BargainActionsHandler(dataSource)
}
