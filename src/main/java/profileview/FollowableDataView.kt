package profileview

import app.screen.base.PagedDataView
import gr.vallarel.ui.userprofile.follow.FollowListUiModel

/**
 * A paged data view that also shows a user's follow button, for the presenters that follow and
 * unfollow through FollowActionPresenterComponent.
 */
interface FollowableDataView<M> : PagedDataView<M> {

    /** The follow button offers the model's action for its user. */
    fun updateFollowState(follow: FollowListUiModel)

    /** The model's action was done: the button offers the reverse one. */
    fun notifyFollowChanged(follow: FollowListUiModel)

    /** The follow call ended; the button takes taps again. */
    fun onFollowActionCompleted()
}
