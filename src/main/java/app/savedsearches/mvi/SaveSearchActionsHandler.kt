/*
 * Turns save-search actions into form states and one-shot effects, and saves the given terms
 * through the saved-search API on submit. The registry sends each action type to one private
 * handler, which gets the action, the current state and an emitter. The pendingRequest flag in the
 * form state blocks toggling and resubmitting while an add call is running.
 */
package app.savedsearches.mvi

import api.SavedSearchApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.Term

class SaveSearchActionsHandler(
    private val terms: List<Term>,
    private val c2CDataSource: SavedSearchApi,
) : ActionsHandler<SaveSearchAction, SaveSearchScreenState, SaveSearchEffect>() {
    override fun ReducerRegistry<SaveSearchAction, SaveSearchScreenState, SaveSearchEffect>.configure() {
        on<SaveSearchAction.ScreenOpened>(this@SaveSearchActionsHandler::handleScreenOpened)
        on<SaveSearchAction.UserSubmitted>(this@SaveSearchActionsHandler::handleSubmit)
        on<SaveSearchAction.UserToggledNotifications>(
            this@SaveSearchActionsHandler::handleNotificationsToggleOpened,
        )
    }

    /**
     * Flips notificationsEnabled only when the form is shown and idle; otherwise it emits nothing,
     * so a toggle made during a save is dropped.
     */
    private suspend fun handleNotificationsToggleOpened(
        action: SaveSearchAction,
        currentScreenState: SaveSearchScreenState,
        emitter: Emitter<SaveSearchScreenState, SaveSearchEffect>,
    ) {
        if (action is SaveSearchAction.UserToggledNotifications && currentScreenState is SaveSearchScreenState.ShowingForm) {
            if (currentScreenState.pendingRequest) {
                return
            }

            emitter.emitScreenState(currentScreenState.copy(notificationsEnabled = !currentScreenState.notificationsEnabled))
        }
    }

    private suspend fun handleScreenOpened(
        action: SaveSearchAction,
        currentScreenState: SaveSearchScreenState,
        emitter: Emitter<SaveSearchScreenState, SaveSearchEffect>,
    ) {
        if (action !is SaveSearchAction.ScreenOpened) {
            return
        }

        // Always resets to a fresh form with notifications on, whatever the current state is.
        emitter.emitScreenState(SaveSearchScreenState.ShowingForm(notificationsEnabled = true, pendingRequest = false))
    }

    private suspend fun handleSubmit(
        action: SaveSearchAction,
        currentScreenState: SaveSearchScreenState,
        emitter: Emitter<SaveSearchScreenState, SaveSearchEffect>,
    ) {
        if (action !is SaveSearchAction.UserSubmitted || currentScreenState !is SaveSearchScreenState.ShowingForm) {
            return
        }
        if (currentScreenState.pendingRequest) {
            return
        }

        // Mark the form as busy while the request runs
        emitter.emitScreenState(currentScreenState.copy(pendingRequest = true))
        // Uses the flag from the state read before the busy emission. For example, form (true,
        // false) emits (true, true), calls the API with true, emits SearchSaved or the error
        // effect, then emits (true, false).
        val notificationsEnabled = currentScreenState.notificationsEnabled
        val result = c2CDataSource.addSavedSearch(terms, notificationsEnabled)
        when (result) {
            is Success -> emitter.emitSideEffect(SaveSearchEffect.SearchSaved)
            is Failure -> emitter.emitSideEffect(SaveSearchEffect.ShowFailedToCreateError)
        }

        // Clears the busy flag after either result, so the form accepts input again.
        emitter.emitScreenState(currentScreenState.copy(pendingRequest = false))
    }
}
