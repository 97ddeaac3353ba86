package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowValmeTiaAction

class ShowValmeTiaHandler(
    private val handler: (ShowValmeTiaAction) -> Unit
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // The unchecked cast throws ClassCastException unless the action is a
        // ShowValmeTiaAction.
        handler(action as ShowValmeTiaAction)
    }
}
