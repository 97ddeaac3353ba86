package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowGaldeDor

internal class ShowGaldeDorHandler(
    private val onShowGaldeDor: (ShowGaldeDor) -> Unit,
) : (Action) -> Unit {
    /**
     * Throws ClassCastException if routed any action other than ShowGaldeDor.
     */
    override fun invoke(p1: Action) {
        onShowGaldeDor(p1 as ShowGaldeDor)
    }
}
