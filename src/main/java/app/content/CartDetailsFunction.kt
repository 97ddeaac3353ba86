/*
 * Turns the handler's getCartDetails into a suspend function of action, state and emitter; invoke
 * only forwards the arguments and suspends until the handler call completes.
 */
package app.content

import mvi.Emitter

class CartDetailsFunction(
    private val handler: SectionsActionsHandler
) : suspend (SectionsAction, SectionsScreenState, Emitter<SectionsScreenState, SectionsEffect>) -> Unit {
    override suspend fun invoke(
        action: SectionsAction,
        state: SectionsScreenState,
        emitter: Emitter<SectionsScreenState, SectionsEffect>
    ) {
        handler.getCartDetails(
            action = action,
            state = state,
            emitter = emitter
        )
    }
}
