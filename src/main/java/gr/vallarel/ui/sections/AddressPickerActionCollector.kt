/*
 * Flow collector that opens the fragment's address picker for every emitted action, passing along
 * the action's terms.
 */
package gr.vallarel.ui.sections

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowAddressPickerAction

internal class AddressPickerActionCollector(
    private val fragment: SectionsFragment,
) : FlowCollector<ShowAddressPickerAction> {
    override suspend fun emit(value: ShowAddressPickerAction) {
        fragment.showAddressPicker(terms = value.terms)
    }
}
