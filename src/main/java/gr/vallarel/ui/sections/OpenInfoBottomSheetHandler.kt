/*
 * Adapts an OpenInfoBottomSheet callback to the generic Action signature; any other action type
 * throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenInfoBottomSheet

class OpenInfoBottomSheetHandler(private val handler: (OpenInfoBottomSheet) -> Unit) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as OpenInfoBottomSheet)
    }
}
