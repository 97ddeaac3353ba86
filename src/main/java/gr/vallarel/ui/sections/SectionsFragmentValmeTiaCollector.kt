/*
 * Flow collector that passes the terms of each emitted ShowValmeTiaAction to the fragment's
 * onDeliverySlotsChanged.
 */
package gr.vallarel.ui.sections

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.ShowValmeTiaAction

internal class SectionsFragmentValmeTiaCollector(
    private val fragment: SectionsFragment
) : FlowCollector<ShowValmeTiaAction> {
    override suspend fun emit(value: ShowValmeTiaAction) {
        fragment.onDeliverySlotsChanged(value.terms)
    }
}
