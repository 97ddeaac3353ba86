/*
 * Adapts an UpdateComparisonList callback to the generic Action signature; any other action type
 * throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.UpdateComparisonList

class UpdateComparisonListHandler(
    private val handler: (UpdateComparisonList) -> Unit
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as UpdateComparisonList)
    }
}
