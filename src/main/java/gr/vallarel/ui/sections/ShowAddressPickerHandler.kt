/*
 * Adapts a ShowAddressPickerAction callback to the generic Action signature; any other action type
 * throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowAddressPickerAction

class ShowAddressPickerHandler(private val handler: (ShowAddressPickerAction) -> Unit) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as ShowAddressPickerAction)
    }
}
