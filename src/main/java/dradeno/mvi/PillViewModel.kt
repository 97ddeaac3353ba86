package dradeno.mvi

import mvi.ActionsHandlerViewModel

/** The pill sheet's view model; its state lives with the activity, so every opened sheet sends [Init]. */
class PillViewModel : ActionsHandlerViewModel<PillAction, PillScreenState, PillSideEffect>() {

    override fun createActionsHandler() = PillActionsHandler()
}
