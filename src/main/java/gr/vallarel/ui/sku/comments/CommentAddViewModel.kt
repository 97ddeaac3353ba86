/*
 * Holds one-shot events that carry a comment result, a login result and a reload request between
 * the components that share this ViewModel. Each event has a setter that pushes a value and an
 * observe method that ties the observer to a LifecycleOwner. A posted or edited comment travels
 * paired with its CommentActionType, so an observer can tell additions from edits.
 */
package gr.vallarel.ui.sku.comments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import livedata.LiveEvent as SingleLiveEvent
import vallarel.sdk.domain.entities.sku.comments.SkuComment

class CommentAddViewModel : ViewModel() {

    // Communicate the result from adding/editing a comment.
    private val commentAndType = SingleLiveEvent<Pair<SkuComment, CommentActionType>>()

    // Communicate the result from login.
    private val userLoggedIn = SingleLiveEvent<Boolean>()

    // This value is updated if the fragment needs to reload comments.
    private val reloadComments = SingleLiveEvent<Boolean>()

    fun observeCommentAndType(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Pair<SkuComment, CommentActionType>>
    ) {
        commentAndType.observe(lifecycleOwner, observer)
    }

    fun observeUserLoggedIn(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        userLoggedIn.observe(lifecycleOwner, observer)
    }

    fun observeReloadComments(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        reloadComments.observe(lifecycleOwner, observer)
    }

    fun setReloadComments(reloadComments: Boolean) {
        this.reloadComments.setValue(reloadComments)
    }

    fun setUserLoggedIn(userIsLoggedIn: Boolean) {
        userLoggedIn.setValue(userIsLoggedIn)
    }

    fun setCommentAndType(commentToType: Pair<SkuComment, CommentActionType>) {
        commentAndType.setValue(commentToType)
    }
}
