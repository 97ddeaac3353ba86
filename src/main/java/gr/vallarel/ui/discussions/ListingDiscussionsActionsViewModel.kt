package gr.vallarel.ui.discussions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import livedata.LiveEvent as EventLiveData

/**
 * Listing discussions view model responsible for supplying its observers with a [ListingDiscussionAction]
 * once a [ListingDiscussionAction] object is posted.
 */
class ListingDiscussionsActionsViewModel : ViewModel() {

    /**
     * Each posted action is delivered as an event rather than as retained state.
     */
    private val actions = EventLiveData<ListingDiscussionAction>()

    fun observeActions(lifecycleOwner: LifecycleOwner, observer: Observer<ListingDiscussionAction>) =
        actions.observe(lifecycleOwner, observer)

    /**
     * Uses postValue, so callers on any thread may post.
     */
    fun postAction(skuAction: ListingDiscussionAction) = actions.postValue(skuAction)
}
