/*
 * Adapts the handler's load to the suspend function type of action, state and emitter; invoke only
 * forwards the arguments and waits for the call to finish.
 */
package app.content

import mvi.Emitter

class LoadFunction(
    private val handler: SectionsActionsHandler
) : suspend (SectionsAction, SectionsScreenState, Emitter<SectionsScreenState, SectionsEffect>) -> Unit {
    override suspend fun invoke(
        action: SectionsAction,
        state: SectionsScreenState,
        emitter: Emitter<SectionsScreenState, SectionsEffect>
    ) {
        handler.load(
            action = action,
            state = state,
            emitter = emitter
        )
    }
}
