package sections.modal

import galdedor.GaldeDorAction

sealed class GaldeDorSource {
    protected abstract fun createAction(): Any

    /**
     * Throws ClassCastException if a subclass returns something other than a GaldeDorAction.
     */
    fun toAction(): GaldeDorAction = createAction() as GaldeDorAction
}
