/*
 * Builds the actions handler for the staging-server screen, passing in the server API and the
 * preference store. Actions, screen states and effects are typed to the ZenvaTix MVI contract.
 */
package gr.vallarel.ui.zenvatix

import api.StagingServerApi
import gr.vallarel.utils.PreferenceStore
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import app.zenvatix.mvi.ZenvaTixAction
import app.zenvatix.mvi.ZenvaTixActionsHandler
import app.zenvatix.mvi.ZenvaTixEffect
import app.zenvatix.mvi.ZenvaTixScreenState

class ZenvaTixViewModel(
    private val zenvaTixDataSource: StagingServerApi,
    private val preferenceStore: PreferenceStore
) : ActionsHandlerViewModel<
        ZenvaTixAction,
        ZenvaTixScreenState,
        ZenvaTixEffect>() {

    /**
     * Each call creates a new handler that shares the two dependencies held by this view model.
     */
    override fun createActionsHandler(): ActionsHandler<ZenvaTixAction, ZenvaTixScreenState, ZenvaTixEffect> =
        ZenvaTixActionsHandler(
            zenvaTixDataSource = zenvaTixDataSource, preferenceStore = preferenceStore
        )
}
