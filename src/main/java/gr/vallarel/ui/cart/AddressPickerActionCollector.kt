package gr.vallarel.ui.cart

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowAddressPickerAction

// Forwards address picker actions to the cart presenter.
internal class AddressPickerActionCollector(private val fragment: CartFragment) : FlowCollector<ShowAddressPickerAction> {

    /**
     * Each emitted action is handed to the presenter in arrival order.
     */
    override suspend fun emit(value: ShowAddressPickerAction) {
        this.fragment.presenter.handleAction(value)
    }
}
