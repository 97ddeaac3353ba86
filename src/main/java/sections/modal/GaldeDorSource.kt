package sections.modal

import galdedor.Action as GaldeDorAction

sealed class GaldeDorSource {
    protected abstract fun createAction(): Any

    /**
     * Throws ClassCastException if a subclass returns something other than a GaldeDorAction.
     */
    internal fun toAction(): GaldeDorAction = createAction() as GaldeDorAction
}
