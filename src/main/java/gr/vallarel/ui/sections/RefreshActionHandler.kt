/*
 * Adapts a Refresh callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.Refresh

class RefreshActionHandler(private val handler: (Refresh) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as Refresh)
    }
}
