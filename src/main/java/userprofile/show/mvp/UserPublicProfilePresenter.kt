/*
 * Runs a public user profile screen: it picks an edit or follow button, fetches the profile and
 * its content sections through the user gateway, and pushes user details and sections to the
 * attached view. Both loading paths share loadSections. reloadSections also shows the user and
 * replaces the data, while loadSectionsPublic only shows sections. Ownership is decided by
 * comparing the stored user's uuid with userId. Follow results come back through the listener
 * callbacks, because this presenter registers itself with the follow component at construction.
 * Favorite clicks and short-video deletion results are also relayed to the view.
 */
package userprofile.show.mvp

import api.ShortVideoApi
import api.UserGateway
import api.UserStore
import favorites.FavoritePostListener
import follow.FollowActionListener
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.ui.videoupload.SessionPresenter
import result.Failure
import result.Success
import presenter.BasePresenter
import app.profile.FollowAction
import app.request.ClientCapabilities
import app.api.ApiException
import app.api.AuthSession
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.user.SocialLink
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.GoToWebView
import videoupload.UploadStateView

class UserPublicProfilePresenter(
    private val userId: String,
    private val userPublicProfileDataSource: UserGateway,
    private val shortVideoDataSource: ShortVideoApi,
    private val sessionPresenter: SessionPresenter,
    private val followActionPresenterComponent: FollowActionPresenterComponent,
    private val userStoreDataSource: UserStore,
    private val session: AuthSession
) : BasePresenter<UserPublicProfileView>(), UploadStateView, FavoritePostListener, FollowActionListener {

    /**
     * Registration happens at construction, so the session presenter and follow component can call
     * back before any view is attached. Every callback goes through withView.
     */
    init {
        sessionPresenter.attach(this)
        followActionPresenterComponent.setListener(this)
    }

    /**
     * Takes the stored user's uuid once and uses it for the ownership check below.
     */
    fun refresh() {
        val loggedInUserUuid = userStoreDataSource.user?.uuid
        // An empty userId skips the ownership check entirely and always gets the follow button.
        if (userId.isEmpty()) {
            withView { view ->
                view.showFollowButton()
            }
            return
        }
        // Example: stored uuid "a" and userId "a" with a logged-in session shows the edit button.
        // The same ids with a logged-out session show the follow button.
        withView { view ->
            if (isOwnProfile(userId, loggedInUserUuid)) {
                view.showEditButton()
            } else {
                view.showFollowButton()
            }
        }
    }

    private fun isOwnProfile(userId: String, loggedInUserUuid: String?): Boolean {
        // Both conditions must hold. A null stored uuid never equals userId, so it always yields
        // false.
        return loggedInUserUuid == userId && session.isLoggedIn()
    }

    fun onEntryPointClicked() {
        // Only the uuid is compared here, not the session state.
        if (userStoreDataSource.user?.uuid == userId) {
            sessionPresenter.refreshIfSignedIn()
        }
    }

    suspend fun reloadIfOwnProfile() {
        if (userStoreDataSource.user?.uuid == userId) {
            reloadSections()
        }
    }

    /**
     * The data is replaced through setData. The empty state appears only when no sections came
     * back and the page is 0, so an empty later page keeps the existing content.
     */
    suspend fun reloadSections() {
        clearError()
        loadSections(userId, true) { sections ->
            setData(sections)
            if (sections.isEmpty() && sdk().page == 0) {
                withView { view ->
                    view.showEmptyState()
                }
            }
        }
    }

    suspend fun loadSectionsPublic() {
        loadSections(userId) { sections ->
            showSections(sections)
        }
    }

    /**
     * doOnSuccess is an extension on the view and runs inside withView, so callers can call view
     * methods such as showSections directly.
     */
    private suspend fun loadSections(
        userId: String?,
        loadUser: Boolean = false,
        doOnSuccess: UserPublicProfileView.(sections: List<ContentSection>) -> Unit
    ) {
        // Nothing to load while detached, when no further page is available or without a user.
        if (!isViewAttached() || !sdk().isLoggedIn || userId == null) {
            return
        }

        // The current page number is sent as the "from" value of the request capabilities.
        val capabilities = ClientCapabilities.Builder().from(sdk().page.toString()).build()
        showLoading()
        // The flag follows the refresh state here and is set back to false in both result
        // branches.
        setLoading(sdk().isRefreshing)

        when (val result = userPublicProfileDataSource.fetchUserInfo(userId, capabilities)) {
            is Success -> {
                setLoading(false)
                val userProfileBundle = result.value
                val user = userProfileBundle.profile.user
                val sections = userProfileBundle.profile.sections
                // Without pagination in the response, updatePagination is not called.
                userProfileBundle.pagination?.let {
                    updatePagination(it)
                }

                withView { view ->
                    if (loadUser) {
                        showUser(user)
                    }
                    view.doOnSuccess(sections)
                }
            }
            is Failure -> {
                setLoading(false)
                withView { view ->
                    view.showError(result.error)
                }
            }
        }
    }

    override fun reset() {
        withView { view ->
            view.hideLoading()
        }
    }

    fun onError(error: ApiException) {
        withView { view ->
            view.showError(error)
        }
    }

    /**
     * Order matters: the local follow state is updated first, then the change is announced, then
     * the action is marked complete.
     */
    override fun onFollow(userId: String) {
        withView { view ->
            val follow = FollowListUiModel(FollowAction.FOLLOW, userId)
            view.updateFollowState(follow)
            view.notifyFollowChanged(follow)
            view.onFollowActionCompleted()
        }
    }

    override fun onUnfollow(userId: String) {
        withView { view ->
            val unfollow = FollowListUiModel(FollowAction.UNFOLLOW, userId)
            view.updateFollowState(unfollow)
            view.notifyFollowChanged(unfollow)
            view.onFollowActionCompleted()
        }
    }

    override fun onFollowError(error: ApiException, isAfterLogin: Boolean) {
        withView { view ->
            view.showError(error)
            // Outside the after-login path, an error only shows the message and does not mark the
            // action complete.
            if (isAfterLogin) view.onFollowActionCompleted()
        }
    }

    override fun onFollowFinished(userId: String) {
        // The userId argument is not used; only the follow progress is hidden.
        withView { view ->
            view.hideFollowProgress()
        }
    }

    override fun onFavoritePostClick(clickData: FavoritePostClickData) {
        withView { view ->
            view.showFavoritePost(clickData)
        }
    }

    suspend fun performFollowAction(action: FollowAction, isAfterLogin: Boolean = false) {
        // Always acts on this profile's userId.
        followActionPresenterComponent.performFollowAction(action, userId, isAfterLogin)
    }

    /**
     * A null user leaves the view untouched.
     */
    private fun showUser(user: User?) {
        withView { view ->
            user?.let {
                view.setUserName(user.username)
                user.avatar?.let { view.showCover(it) }
                showSocialLinks(user.socialLinks)
                // When an analytics URL is present, this opens a web view route each time the user
                // is shown.
                showCreatorAnalytics(user.creatorContentAnalyticsUrl)
                showBio(user.bio)
                showWebsite(user.profileUrl)
                when (user.followAction) {
                    // UNDEFINED hides the follow button. Any other action updates the follow state
                    // using the user's own uuid.
                    FollowAction.UNDEFINED -> view.hideFollowButton()
                    else -> view.updateFollowState(FollowListUiModel(user.followAction, user.uuid))
                }
                view.showPublicStats(user.publicStats)
            }
        }
    }

    private fun showSocialLinks(socialLinkList: List<SocialLink>) {
        withView { view ->
            when {
                // An empty list hides the social links section instead of showing an empty list.
                socialLinkList.isEmpty() -> view.hideSocialLinks()
                else -> view.showSocialLinkList(socialLinkList)
            }
        }
    }

    private fun showWebsite(webUrl: WebUrl?) {
        webUrl ?: return
        withView { view ->
            view.showWebsiteLink(webUrl)
        }
    }

    private fun showCreatorAnalytics(webUrl: WebUrl?) {
        webUrl?.let {
            withView { view ->
                view.openRoute(GoToWebView(it, true))
            }
        }
    }

    private fun showBio(bio: String?) {
        withView { view ->
            bio?.let { view.showBioText(it) } ?: view.hideBio()
        }
    }

    fun openSocialConnections(goToSocialConnections: GoToSocialConnections) {
        withView { view ->
            if (session.isLoggedIn()) {
                view.openSocialConnectionsList(goToSocialConnections)
            } else {
                view.showSocialConnectionsLogin(goToSocialConnections)
            }
        }
    }

    suspend fun deleteShortVideo(id: String) {
        // Only the profile owner, matched by uuid, can delete.
        if (userStoreDataSource.user?.uuid != userId) return
        showLoading()
        when (val result = shortVideoDataSource.deleteShortVideo(id)) {
            is Success -> {
                // On success the sections are reloaded, then the response description is shown if
                // there is one.
                reloadIfOwnProfile()
                withView { view ->
                    result.value.details.let {
                        it.description?.let {
                            view.showVideoMessage(it)
                        }
                    }
                }
            }
            is Failure -> withView { view -> view.showError(result.error) }
        }
    }
}
