/*
 * Lets separate screens coordinate over a discussion's comments without holding references to each
 * other. Producers call postCommentAction, setReloadComments or setUserLoggedIn, and each value
 * goes into its own LiveEvent. Observers registered through the matching observe method receive it
 * while their LifecycleOwner allows. The three channels are independent, so a reload request and a
 * login change can arrive in either order.
 */
package gr.vallarel.ui.discussions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import livedata.LiveEvent as SingleLiveEvent
import vallarel.sdk.domain.entities.listing.comments.ListingComment

/**
 * A shared viewmodel that relays comment actions, the login state
 * and reload requests to its observers.
 */
class ListingCommentsViewModel : ViewModel() {
    /**
     * Pairs the comment with the action taken on it, so observers get both in one value.
     */
    private val commentAction = SingleLiveEvent<Pair<ListingComment, ListingDiscussionActionType>>()

    private val userLoggedIn = SingleLiveEvent<Boolean>()

    private val reloadComments = SingleLiveEvent<Boolean>()

    fun observeCommentAction(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Pair<ListingComment, ListingDiscussionActionType>>
    ) {
        commentAction.observe(lifecycleOwner, observer)
    }

    fun observeUserLoggedIn(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        userLoggedIn.observe(lifecycleOwner, observer)
    }

    fun observeReloadComments(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        reloadComments.observe(lifecycleOwner, observer)
    }

    fun postCommentAction(commentToType: Pair<ListingComment, ListingDiscussionActionType>) {
        commentAction.setValue(commentToType)
    }

    fun setReloadComments(reloadComments: Boolean) {
        this.reloadComments.setValue(reloadComments)
    }

    fun setUserLoggedIn(userIsLoggedIn: Boolean) {
        userLoggedIn.setValue(userIsLoggedIn)
    }
}
