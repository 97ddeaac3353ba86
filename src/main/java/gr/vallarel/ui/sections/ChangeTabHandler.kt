/*
 * Adapts a ChangeTab callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ChangeTab

class ChangeTabHandler(private val handler: (ChangeTab) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as ChangeTab)
    }
}
