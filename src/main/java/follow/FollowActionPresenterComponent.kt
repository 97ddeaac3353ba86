package follow

import app.api.request.ApiClientBase
import app.profile.FollowAction
import javax.inject.Inject
import remote.datasource.AbstractRemoteDataSource
import result.Failure
import result.Success

/**
 * Follows or unfollows a user profile for the presenter that registered as its listener, and
 * reports the outcome to it. Following needs a logged-in user.
 */
class FollowActionPresenterComponent @Inject constructor(dao: ApiClientBase) : AbstractRemoteDataSource(dao) {

    private var listener: FollowActionListener? = null

    fun setListener(listener: FollowActionListener?) {
        this.listener = listener
    }

    suspend fun performFollowAction(action: FollowAction, userId: String, isAfterLogin: Boolean = false) {
        if (action == FollowAction.UNDEFINED) return
        val unfollow = action == FollowAction.UNFOLLOW
        val call = if (unfollow) dao.endpoints.unFollowUser(userId) else dao.endpoints.followUser(userId)
        when (val result = submitRequest(call, mustBeLoggedIn = true)) {
            is Success -> if (unfollow) listener?.onUnfollow(userId) else listener?.onFollow(userId)
            is Failure -> listener?.onFollowError(result.error, isAfterLogin)
        }
        listener?.onFollowFinished(userId)
    }
}
