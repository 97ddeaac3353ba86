/*
 * Relays one-off events between the screens that share this ViewModel: comment actions, each
 * paired with its action type, plus refreshing and reloading flags. Producers feed each stream
 * with postValue. Consumers watch it through the matching observe method, which is bound to a
 * LifecycleOwner.
 */
package gr.vallarel.ui.discussions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import livedata.LiveEvent as EventLiveData

class ListingDiscussionRefreshViewModel : ViewModel() {

    /**
     * The pair carries both the comment and the action to apply to it, so one stream serves every
     * action type.
     */
    private val commentActions = EventLiveData<Pair<ListingComment, ListingDiscussionActionType>>()

    private val refreshing = EventLiveData<Boolean>()

    private val reloading = EventLiveData<Boolean>()

    fun observeCommentActions(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Pair<ListingComment, ListingDiscussionActionType>>
    ) =
        commentActions.observe(lifecycleOwner, observer)

    fun observeRefreshing(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) =
        refreshing.observe(lifecycleOwner, observer)

    fun observeReloading(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) =
        reloading.observe(lifecycleOwner, observer)

    fun setReloading(reloading: Boolean) = this.reloading.postValue(reloading)

    fun setRefreshing(refreshing: Boolean) = this.refreshing.postValue(refreshing)

    fun postCommentAction(commentToType: Pair<ListingComment, ListingDiscussionActionType>) =
        commentActions.postValue(commentToType)
}
