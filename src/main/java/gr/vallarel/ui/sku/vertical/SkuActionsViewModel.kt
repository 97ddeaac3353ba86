/*
 * Carries actions from the SKU actions bottom sheet to observers: the sheet calls emitAction and
 * any screen that registered through observeActions receives the action. Observation is bound to
 * the given lifecycle owner, so observers stop receiving actions once that owner is destroyed.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import livedata.LiveEvent as SingleLiveEvent

/**
 * ViewModel responsible for delivering Actions ([SkuAction]) submitted by the user through the
 * SkuActionsBottomSheet
 */
class SkuActionsViewModel : ViewModel() {

    /**
     * Private, so emitAction is the only way to publish an action.
     */
    private val actionEvents = SingleLiveEvent<SkuAction>()

    fun observeActions(lifecycleOwner: LifecycleOwner, observer: Observer<SkuAction>) {
        actionEvents.observe(lifecycleOwner, observer)
    }

    fun emitAction(skuAction: SkuAction) {
        // Posts the action to the event stream, where it is delivered to the registered observers.
        actionEvents.postValue(skuAction)
    }
}
