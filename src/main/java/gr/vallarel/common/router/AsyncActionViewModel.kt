/*
 * Ties the actions-handler view model to the given ActionApi, typed for RequestAction inputs and
 * DeferredActionEvent events.
 */
package gr.vallarel.common.router

import api.ActionApi
import britelix.DeferredActionEvent
import britelix.BriteLixHandler
import britelix.RequestAction
import britelix.Sentinel
import mvi.ActionsHandlerViewModel

class AsyncActionViewModel(private val asyncActionDatasource: ActionApi) : ActionsHandlerViewModel<RequestAction, Sentinel, DeferredActionEvent>() {

    /**
     * Each call builds a new handler over the same datasource.
     */
    override fun createActionsHandler(): BriteLixHandler {
        return BriteLixHandler(asyncActionDatasource)
    }
}
