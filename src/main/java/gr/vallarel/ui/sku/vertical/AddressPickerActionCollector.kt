package gr.vallarel.ui.sku.vertical

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowAddressPickerAction

/**
 * Forwards each address picker action to the fragment presenter.
 */
class AddressPickerActionCollector(private val fragment: SkuVerticalFragment) : FlowCollector<ShowAddressPickerAction> {
    override suspend fun emit(value: ShowAddressPickerAction) {
        // Runs in the collecting coroutine, so presenter.dispatchAction is called on that context.
        fragment.presenter.dispatchAction(value)
    }
}
