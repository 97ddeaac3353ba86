/*
 * Adapts a SaveSearch callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.SaveSearch

class SaveSearchHandler(private val handler: (SaveSearch) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as SaveSearch)
    }
}
