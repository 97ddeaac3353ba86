/*
 * Sets up a TextView as a follow button for one user, or hides it. The FollowAction picks the
 * label string, the start icon and the action stored in the tag. The tag is a FollowListUiModel
 * holding the action and the user id, so a click listener can get both back from the clicked view.
 * bindFollowAction is the only public entry. It sets the listener and visibility first, then hands
 * off to one private binder per action.
 */
package ui.follow.binding

import android.view.View
import android.widget.TextView
import app.profile.FollowAction
import app.view.ktx.setStartDrawableWithBounds
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.userprofile.follow.FollowListUiModel

/**
 * GONE also removes the view from layout, so it takes no space.
 */
private fun hideButton(view: TextView) {
    view.visibility = View.GONE
}

private fun bindFollowBack(view: TextView, userId: String, drawableFollow: Int) {
    view.text = view.context.getString(R.string.public_user_follow_back)
    view.tag = FollowListUiModel(
        FollowAction.FOLLOW_BACK,
        userId
    )
    // The padding argument is the default_padding_2 dimension in pixels, truncated to an Int.
    view.setStartDrawableWithBounds(
        ContextCompat.getDrawable(view.context, drawableFollow),
        view.context.resources.getDimension(R.dimen.default_padding_2).toInt()
    )
}

private fun bindFollow(view: TextView, userId: String, drawableFollow: Int) {
    view.text = view.context.getString(R.string.public_user_follow)
    view.tag = FollowListUiModel(
        FollowAction.FOLLOW,
        userId
    )
    view.setStartDrawableWithBounds(
        ContextCompat.getDrawable(view.context, drawableFollow),
        view.context.resources.getDimension(R.dimen.default_padding_2).toInt()
    )
}

private fun bindUnfollow(view: TextView, userId: String, drawableFollow: Int) {
    view.text = view.context.getString(R.string.public_user_unfollow)
    view.tag = FollowListUiModel(
        FollowAction.UNFOLLOW,
        userId
    )
    view.setStartDrawableWithBounds(
        ContextCompat.getDrawable(view.context, drawableFollow),
        view.context.resources.getDimension(R.dimen.default_padding_2).toInt()
    )
}

/**
 * Visibility is reset to VISIBLE on every call, so a view hidden by an earlier binding shows again
 * unless this action also hides it.
 */
fun TextView.bindFollowAction(
    onClickListener: View.OnClickListener,
    followAction: FollowAction,
    userId: String,
    drawableFollow: Int = R.drawable.icn_follow_post,
    drawableUnFollow: Int = R.drawable.icn_following_post,
) {
    setOnClickListener(onClickListener)
    visibility = View.VISIBLE
    when (followAction) {
        FollowAction.FOLLOW -> bindFollow(
            this,
            userId,
            drawableFollow
        )

        // UNFOLLOW is the only case that uses drawableUnFollow; FOLLOW and FOLLOW_BACK both use
        // drawableFollow.
        FollowAction.UNFOLLOW -> bindUnfollow(
            this,
            userId,
            drawableUnFollow
        )

        // FOLLOW_BACK differs from FOLLOW only in its label and tag action. Any other FollowAction
        // hides the button, but the click listener set above stays attached.
        FollowAction.FOLLOW_BACK -> bindFollowBack(
            this,
            userId,
            drawableFollow
        )
        else -> hideButton(this)
    }
}
