/*
 * Drives a paged list of social connections for one favorited item, fetched from ItemApi by
 * cursor, and passes follow and unfollow results to the view. Every load goes through
 * loadConnections, which checks loading and pagination state, builds an ItemSectionRequest and
 * hands the returned rows to a view callback: setData on refresh, appendConnections on paging.
 * Follow taps go to the follow component, which reports back through onFollow, onUnfollow or
 * onFollowError because init registers this presenter as its listener.
 */
package app.posts.favorited

import api.ItemApi
import app.api.ApiException
import app.profile.FollowAction
import app.profile.SocialConnectionsBundle
import app.request.ItemSectionRequest
import follow.FollowActionListener
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import result.Failure
import result.Success
import presenter.BasePresenter
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.user.SocialConnection

class FavoritedListPresenter(
    private val followActionPresenterComponent: FollowActionPresenterComponent,
    private val favoritePostsDataSource: ItemApi,
) : BasePresenter<FavoritedListView>(), FollowActionListener {

    init {
        // This must run at construction, or the component's follow outcomes never reach this
        // presenter.
        followActionPresenterComponent.setListener(this)
    }

    suspend fun handleFollowAction(action: FollowListUiModel, isAfterLogin: Boolean = false) {
        with(action) {
            followActionPresenterComponent.performFollowAction(followAction, userId, isAfterLogin)
        }
    }

    // the row's action is the one its button offers next: Unfollow once followed, Follow once unfollowed
    override fun onFollow(userId: String) {
        followAction(userId, FollowAction.UNFOLLOW)
    }

    override fun onUnfollow(userId: String) {
        followAction(userId, FollowAction.FOLLOW)
    }

    /**
     * isAfterLogin is dropped here; only the exception goes on to handleError.
     */
    override fun onFollowError(error: ApiException, isAfterLogin: Boolean) {
        handleError(error)
    }

    suspend fun refreshConnections(favoriteSection: FavoriteSection) {
        // loadConnections reads pagination.cursorId and returns early when pagination.loadMore is
        // false, so the reset has to come first for a refresh to see the restarted state.
        resetPagination()

        loadConnections(favoriteSection) { view, data -> view.setData(data) }
    }

    suspend fun appendMoreConnections(favoriteSection: FavoriteSection) {
        loadConnections(favoriteSection) { view, data -> view.appendConnections(data) }
    }

    /**
     * Updates the given list in place of refetching it. Each row whose uuid value equals the
     * model's userId gets the model's followAction, so for userId "42" only the "42" rows change,
     * and a list with no match is passed on unchanged.
     */
    fun updateConnections(
        data: List<SocialConnection>,
        followListUiModel: FollowListUiModel,
    ) = withView { showUpdatedConnections(it, data, followListUiModel) }

    private suspend fun loadConnections(
        favoriteSection: FavoriteSection,
        doOnSuccess: (
            view: FavoritedListView, data: List<SocialConnection>
        ) -> Unit
    ) {
        // Both guards return silently. Because setLoading(true) follows at once, a second call
        // made while a request is running stops here.
        if (isLoading()) return
        if (!pagination.loadMore) return
        setLoading(true)

        val request = ItemSectionRequest.Builder()
            .cursorId(pagination.cursorId)
            .withItemId(favoriteSection.favoritableId)
            .withSection(favoriteSection.favoritableSection).build()

        when (val response = favoritePostsDataSource.fetchItemGallery(request)) {
            is Success -> withView { applyConnectionsResult(response, doOnSuccess, it) }
            is Failure -> {
                setLoading(false)
                withView { showConnectionsError(response, it) }
            }
        }
    }

    private fun applyConnectionsResult(
        response: Success<SocialConnectionsBundle>,
        doOnSuccess: (
            view: FavoritedListView, data: List<SocialConnection>
        ) -> Unit,
        view: FavoritedListView
    ) {
        val result = response.value
        // A null pagination leaves the previous cursor and loadMore in place.
        result.extras.pagination?.let { updatePagination(it) }
        setLoading(false)

        // An empty page never reaches doOnSuccess, so a refresh that returns no rows leaves what
        // the view already shows.
        if (result.connections.isNotEmpty()) {
            doOnSuccess(view, result.connections)
        }
    }

    private fun showConnectionsError(response: Failure<ApiException>, view: FavoritedListView) {
        view.showError(response.error)
    }

    private fun showUpdatedConnections(
        view: FavoritedListView,
        data: List<SocialConnection>,
        followListUiModel: FollowListUiModel,
    ) {
        val updatedConnections = data.map { connection ->
            if (connection.uuid.value == followListUiModel.userId) {
                connection.copy(followAction = followListUiModel.followAction)
            } else {
                connection
            }
        }
        view.replaceConnections(updatedConnections)
    }

    private fun followAction(
        userId: String,
        followAction: FollowAction,
    ) = withView { showFollowUiModel(followAction, userId, it) }

    private fun showFollowUiModel(
        followAction: FollowAction,
        userId: String,
        view: FavoritedListView,
    ) = view.showFollowUiModel(FollowListUiModel(followAction, userId))

}
