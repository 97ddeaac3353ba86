package follow

import app.api.ApiException

/**
 * Told the outcome of a follow action that [FollowActionPresenterComponent] ran.
 */
interface FollowActionListener {
    fun onFollow(userId: String)

    fun onUnfollow(userId: String)

    fun onFollowError(error: ApiException, isAfterLogin: Boolean)

    /** The action ended, whatever its outcome. */
    fun onFollowFinished(userId: String) {}
}
