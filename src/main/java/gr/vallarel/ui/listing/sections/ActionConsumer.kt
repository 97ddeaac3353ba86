/*
 * Acts as a function-typed Action callback that forwards each recognised action to the matching
 * display method of the listing sections fragment.
 */
package gr.vallarel.ui.listing.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction

internal class ActionConsumer(
    private val fragment: ListingSectionsFragment
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        when (action) {
            is ShowAddressPickerAction -> {
                fragment.showAddressPicker()
            }
            is ShowValmeTiaAction -> {
                // The picker data comes from the action itself.
                fragment.showValmeTia(action.pickerData())
            }
        }
    }
}
