/*
 * Hands the action picked in ListingDiscussionActionsSheet to whoever observes it: postAction
 * pushes the value into a LiveEvent, and observeAction subscribes an observer tied to a
 * LifecycleOwner.
 */
package gr.vallarel.ui.discussions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import livedata.LiveEvent as SingleLiveEvent

class ListingDiscussionActionViewModel : ViewModel() {
    private val selectedAction = SingleLiveEvent<ListingDiscussionAction>()

    fun observeAction(lifecycleOwner: LifecycleOwner, observer: Observer<ListingDiscussionAction>) {
        selectedAction.observe(lifecycleOwner, observer)
    }

    fun postAction(skuAction: ListingDiscussionAction) {
        selectedAction.setValue(skuAction)
    }
}
