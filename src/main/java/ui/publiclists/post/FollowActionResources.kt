/*
 * Turns a nullable FollowAction into the follow button's label string and icon drawable res id,
 * through public extension functions that hand off to private when-resolvers. A null or unlisted
 * action falls back to the plain follow text and icon, so callers never need a null check.
 */
package ui.publiclists.post

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R
import app.profile.FollowAction

/** Follow button text for the given follow action. */
fun FollowAction?.followButtonText(context: Context): String = resolveFollowButtonText(this, context)

/** Follow button icon drawable res id for the given follow action. */
fun FollowAction?.followButtonIcon(): Int = resolveFollowActionIconRes(this)

private fun resolveFollowButtonText(
    followAction: FollowAction?,
    context: Context,
): String =
    when (followAction) {
        FollowAction.FOLLOW -> context.getString(R.string.public_user_follow)
        FollowAction.UNFOLLOW -> context.getString(R.string.public_user_unfollow)
        FollowAction.FOLLOW_BACK -> context.getString(R.string.public_user_follow_back)
        else -> context.getString(R.string.public_user_follow)
    }

/**
 * Only UNFOLLOW has its own icon; FOLLOW_BACK and null both reach else and show the follow icon.
 */
private fun resolveFollowActionIconRes(followAction: FollowAction?): Int =
    when (followAction) {
        FollowAction.FOLLOW -> R.drawable.icn_follow_post
        FollowAction.UNFOLLOW -> R.drawable.icn_following_post
        else -> R.drawable.icn_follow_post
    }
