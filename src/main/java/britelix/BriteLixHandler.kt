/*
 * Handles RequestAction by running its request through ActionApi and reporting the outcome only as
 * a side effect: ActionLoaded on Success, ActionFailed on Failure. Both therefore have to be
 * DismissModalEffect values, and load never emits a new Sentinel state.
 */
package britelix

import api.ActionApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success

class BriteLixHandler(private val asyncActionDatasource: ActionApi) :
    ActionsHandler<RequestAction, Sentinel, DismissModalEffect>() {

    protected override fun ReducerRegistry<RequestAction, Sentinel, DismissModalEffect>.configure() {
        on<RequestAction> { action, _, emitter -> load(action, emitter) }
    }

    private suspend fun load(
        action: RequestAction,
        emitter: Emitter<Sentinel, DismissModalEffect>
    ) {
        emitter.emitSideEffect(when (val result = asyncActionDatasource.executeRequest(action.request)) {
            is Success -> ActionLoaded(result.value)
            is Failure -> ActionFailed(result.error)
        })
    }
}
