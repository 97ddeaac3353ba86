/*
 * Adapts an OpenFiltersBottomSheet callback to the generic Action signature; any other action type
 * throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.OpenFiltersBottomSheet

class OpenFiltersBottomSheetHandler(private val handler: (OpenFiltersBottomSheet) -> Unit) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as OpenFiltersBottomSheet)
    }
}
