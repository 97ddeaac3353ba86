/*
 * Handles the reseller sheet's actions. Fetching reseller data by URL moves the screen state to
 * loading, then to loaded, or sends a failure effect. Close-type actions send a side effect that
 * closes the sheet. configure() binds each action type to one of the two private handlers, and
 * both handlers report results only through the emitter.
 */
package app.product.reseller

import api.ResellerApi
import app.domain.util.onFailure
import app.domain.util.onSuccess
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry

class OfficialResellerActionsHandler(
    private val shopDataSource: ResellerApi,
) : ActionsHandler<OfficialResellerAction, OfficialResellerScreenState, OfficialResellerEvent>() {

    override fun ReducerRegistry<OfficialResellerAction, OfficialResellerScreenState, OfficialResellerEvent>.configure() {
        on<FetchOfficialReseller>(::fetchOfficialReseller)
        on<HandleAction>(::handleAction)
        on<OfficialResellerAction.Close>(::handleAction)
    }

    private suspend fun handleAction(
        action: OfficialResellerAction,
        currentScreenState: OfficialResellerScreenState,
        emitter: Emitter<OfficialResellerScreenState, OfficialResellerEvent>,
    ) {
        // Every HandleAction, and the close button, just closes the sheet; the wrapped action is not run here.
        if (action is HandleAction || action is OfficialResellerAction.Close) {
            emitter.emitSideEffect(OfficialResellerCloseBottomSheet)
        }
    }

    private suspend fun fetchOfficialReseller(
        action: OfficialResellerAction,
        currentScreenState: OfficialResellerScreenState,
        emitter: Emitter<OfficialResellerScreenState, OfficialResellerEvent>,
    ) {
        if (action is FetchOfficialReseller) {
            emitter.emitScreenState(LoadingOfficialReseller)
            // Loading is emitted before the request so the sheet can show progress while it runs.
            // On failure no later state is emitted, so the throwable reaches the view only as an
            // ActionEffect.
            shopDataSource.getOfficialReseller(action.url)
                .onSuccess { reseller ->
                    emitter.emitScreenState(OfficialResellerLoaded(reseller))
                }.onFailure { throwable ->
                    emitter.emitSideEffect(ActionEffect(throwable))
                }
        }
    }
}
