package gr.vallarel.ui.cart

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowValmeTiaAction

// Forwards delivery slot picker actions to the cart presenter.
internal class ValmeTiaActionCollector(private val fragment: CartFragment) : FlowCollector<ShowValmeTiaAction> {

    /**
     * Each emitted action is handed to the presenter in arrival order.
     */
    override suspend fun emit(value: ShowValmeTiaAction) {
        this.fragment.presenter.handleAction(value)
    }
}
