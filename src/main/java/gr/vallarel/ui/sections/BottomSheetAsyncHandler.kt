/*
 * Adapts a BottomSheetAsync callback to the generic Action signature; any other action type throws
 * ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.BottomSheetAsync

class BottomSheetAsyncHandler(private val handler: (BottomSheetAsync) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as BottomSheetAsync)
    }
}
