/*
 * Flow collector that forwards each emitted preference action to the presenter's preference
 * submission, along with the items of the fragment's adapter2.
 */
package gr.vallarel.ui.home

import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.SelectPreferenceAction

class PreferenceActionCollector(private val homeFragment: HomeFragment) : FlowCollector<SelectPreferenceAction> {

    override suspend fun emit(value: SelectPreferenceAction) {
        handlePreferenceAction(value)
    }

    private suspend fun handlePreferenceAction(action: SelectPreferenceAction) {
        // The items are read when the action arrives, so the presenter sees the list as it is at
        // that moment.
        homeFragment.presenter.submitPreferenceSelection(homeFragment.adapter2.items, action)
    }
}
