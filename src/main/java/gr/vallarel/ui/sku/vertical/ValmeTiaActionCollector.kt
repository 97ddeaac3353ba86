/*
 * Passes each ShowValmeTiaAction from a flow straight to the fragment's presenter via
 * dispatchAction, within the collecting coroutine.
 */
package gr.vallarel.ui.sku.vertical

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowValmeTiaAction

class ValmeTiaActionCollector(private val fragment: SkuVerticalFragment) : FlowCollector<ShowValmeTiaAction> {
    override suspend fun emit(value: ShowValmeTiaAction) {
        fragment.presenter.dispatchAction(value)
    }
}
