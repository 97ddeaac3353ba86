/*
 * Adapts a ShowShareDialog callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowShareDialog

class ShareDialogHandler(private val handler: (ShowShareDialog) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as ShowShareDialog)
    }
}
