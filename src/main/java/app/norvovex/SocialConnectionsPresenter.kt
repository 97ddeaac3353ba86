/*
 * Loads a user's followers or following list page by page and hands the results to a
 * SocialConnectionsView. It also relays follow and unfollow outcomes from a
 * FollowActionPresenterComponent back to that view. Refreshing and loading more both go through
 * loadConnections and differ only in their success callback: refresh replaces the list and
 * load-more appends to it. The loading flag and pagination inherited from BasePresenter are shared
 * across calls. They stop overlapping requests and stop requests once no more pages remain.
 */
package app.norvovex

import api.IdentityApi
import api.UserStore
import app.api.ApiException
import app.profile.FollowAction
import app.profile.SocialConnectionsBundle
import app.profile.SocialConnectionsExtra
import app.request.KeyValueUseCase
import follow.FollowActionListener
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import presenter.BasePresenter
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.router.SocialConnectionMode

class SocialConnectionsPresenter(
    private val socialConnectionDataSource: IdentityApi,
    private val followActionPresenterComponent: FollowActionPresenterComponent,
    private val userStoreDataSource: UserStore
) : BasePresenter<SocialConnectionsView>(),
    FollowActionListener {

    init {
        // Registering here means follow outcomes reach onFollow, onUnfollow and onFollowError for
        // as long as the component holds this presenter.
        followActionPresenterComponent.setListener(this)
    }

    suspend fun followUser(action: FollowListUiModel, isAfterLogin: Boolean = false) {
        // isAfterLogin is passed through unchanged and comes back in onFollowError.
        followActionPresenterComponent.performFollowAction(action.followAction, action.userId, isAfterLogin)
    }

    suspend fun refreshConnections(userId: String?, socialConnectionMode: SocialConnectionMode?) {
        // This runs before the load, so the guard in loadConnections checks the reset pagination
        // rather than the state left by earlier pages.
        resetPagination()
        // A null or blank userId, or a null mode, still resets pagination but loads nothing.
        if (!userId.isNullOrBlank() && socialConnectionMode != null) loadConnections(
            userId = userId,
            socialConnectionMode = socialConnectionMode,
            doOnSuccess = { view, list, socialConnectionsExtra ->
                replaceConnections(view, list, socialConnectionsExtra)
            }
        )
    }

    private suspend fun loadConnections(
        userId: String,
        socialConnectionMode: SocialConnectionMode,
        doOnSuccess: (view: SocialConnectionsView, list: List<SocialConnection>, extras: SocialConnectionsExtra) -> Unit
    ) {
        // A second call while a request is in flight, or after the server reported no more pages,
        // returns without touching the view.
        if (isLoading() || !pagination.loadMore) {
            return
        }
        // The render methods clear this flag, but only once a view receives the result.
        setLoading(true)
        // The next request continues from the cursor saved by the last successful page.
        val cursor = pagination.cursorId
        val request = KeyValueUseCase.Builder()
            .cursorId(cursor).build()

        val response = when (socialConnectionMode) {
            // Followers are fetched through unlinkAccount and following through linkAccount.
            SocialConnectionMode.FOLLOWERS -> socialConnectionDataSource.unlinkAccount(userId, request)
            SocialConnectionMode.FOLLOWING -> socialConnectionDataSource.linkAccount(userId, request)
        }
        // userId is passed on so an empty result can be checked against the stored user.
        handleLoadResult(response, socialConnectionMode, doOnSuccess, userId)
    }

    private fun replaceConnections(
        view: SocialConnectionsView,
        connections: List<SocialConnection>,
        extras: SocialConnectionsExtra
    ) {
        view.setData(connections)
    }

    private fun appendConnections(
        view: SocialConnectionsView,
        connections: List<SocialConnection>,
        extras: SocialConnectionsExtra
    ) {
        view.appendConnections(connections)
    }


    private fun handleLoadResult(
        result: Result<SocialConnectionsBundle, ApiException>,
        socialConnectionMode: SocialConnectionMode,
        doOnSuccess: (view: SocialConnectionsView, list: List<SocialConnection>, extras: SocialConnectionsExtra) -> Unit,
        userId: String
    ) {
        // Both branches render only through withView.
        when (result) {
            is Success -> withView { view -> renderConnectionsResult(result, socialConnectionMode, doOnSuccess, userId, view) }
            is Failure -> withView { view -> renderLoadError(result, view) }
        }
    }

    private fun renderConnectionsResult(
        result: Success<SocialConnectionsBundle>,
        socialConnectionMode: SocialConnectionMode,
        doOnSuccess: (view: SocialConnectionsView, list: List<SocialConnection>, extras: SocialConnectionsExtra) -> Unit,
        userId: String,
        view: SocialConnectionsView
    ) {
        val bundle = result.value
        // Pagination is replaced only when the response carries one. Otherwise the previous cursor
        // and loadMore flag stay in place.
        bundle.extras.pagination?.let { applyPagination(it) }
        setLoading(false)

        // An empty page never reaches the replace or append callback and falls through to an empty
        // state instead.
        if (bundle.connections.isNotEmpty()) {
            doOnSuccess(view, bundle.connections, bundle.extras)
            return
        }
        // Nothing loaded: pick the empty state by profile owner and connection mode
        if (userStoreDataSource.user?.uuid == userId && socialConnectionMode == SocialConnectionMode.FOLLOWERS) {
            view.showEmptyOwnFollowers()
            return
        }
        // With no stored user, user?.uuid is null, so this comparison holds and the other-profile
        // empty states are chosen.
        if (userStoreDataSource.user?.uuid != userId && socialConnectionMode == SocialConnectionMode.FOLLOWERS) {
            view.showEmptyFollowers()
            return
        }
        if (userStoreDataSource.user?.uuid == userId && socialConnectionMode == SocialConnectionMode.FOLLOWING) {
            view.showEmptyOwnFollowing()
            return
        }
        if (userStoreDataSource.user?.uuid != userId && socialConnectionMode == SocialConnectionMode.FOLLOWING) {
            view.showEmptyFollowing()
            return
        }
    }

    private fun renderLoadError(
        result: Failure<ApiException>,
        view: SocialConnectionsView
    ) {
        setLoading(false)
        view.showError(result.error)
    }


    private fun renderFollowStateChange(
        list: List<SocialConnection>,
        model: FollowListUiModel,
        view: SocialConnectionsView
    ) {
        // Only the row whose uuid matches model.userId gets the new followAction. For example,
        // with rows a, b, c and userId b, only b changes.
        val updated = list.map {
            if (it.uuid.value == model.userId) {
                it.copy(followAction = model.followAction)
            } else {
                it
            }
        }
        // The whole list is sent back, not just the changed row.
        view.updateConnections(updated)
    }


    private fun sendFollowAction(userId: String, followAction: FollowAction) {
        // This is the path from the follow component's callbacks to the view.
        withView { view -> notifyFollowAction(followAction, userId, view) }
    }

    private fun notifyFollowAction(
        followAction: FollowAction,
        userId: String,
        view: SocialConnectionsView
    ) {
        view.notifyFollowAction(FollowListUiModel(followAction, userId))
    }

    private fun applyPagination(newPagination: Pagination) {
        setPagination(newPagination)
    }

    /**
     * Unlike refresh, this does not reset pagination, so it continues from the saved cursor and
     * stops once loadMore is false.
     */
    suspend fun loadMoreConnections(userId: String, socialConnectionMode: SocialConnectionMode) {
        loadConnections(
            userId = userId,
            socialConnectionMode = socialConnectionMode,
            doOnSuccess = { view, list, extras -> appendConnections(view, list, extras) }
        )
    }

    fun updateConnectionsFollowState(
        data: List<SocialConnection>,
        followListUiModel: FollowListUiModel
    ) {
        // The caller supplies the current list, and the presenter keeps no copy of it.
        withView { view -> renderFollowStateChange(data, followListUiModel, view) }
    }

    /**
     * isAfterLogin is ignored, and the error goes to the base handler.
     */
    override fun onFollowError(error: ApiException, isAfterLogin: Boolean) = handleError(error)

    // the row's action is the one its button offers next: Unfollow once followed, Follow once unfollowed
    override fun onFollow(userId: String) = sendFollowAction(userId, FollowAction.UNFOLLOW)

    override fun onFollowFinished(userId: String) = super.onFollowFinished(userId)

    override fun onUnfollow(userId: String) = sendFollowAction(userId, FollowAction.FOLLOW)
}
