/*
 * Adapts a BottomSheet callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.BottomSheet

class BottomSheetHandler(private val handler: (BottomSheet) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as BottomSheet)
    }
}
