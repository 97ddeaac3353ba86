/*
 * Presents the detail screen for one video. bindContentSection takes a ContentSectionVideo and the
 * optional GoToVideo payload, stores the section, and pushes its video URL, items, creator, views,
 * title, share link, comment data and favorite data into the VideoDetailView. The favorite and
 * follow components report results back through the listener overrides, which turn them into view
 * calls. The payload's route source decides how follow updates, routes and tracking are handled.
 * startTracking must run after a section is stored and before endTracking, which stamps and
 * delivers the same tracking object.
 */
package app.videodetail

import app.api.ApiException
import app.api.AuthSession
import api.UserStore
import favorites.FavoritePostPresenterComponent
import follow.FollowActionListener
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.home.LoadingListener
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsStrategy
import app.tracking.ImpressionAction
import mvp.Presenter
import app.profile.FollowAction
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.router.DeferredAction
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.RouteSourceDeepLink
import vallarel.sdk.router.RouteSourceSingleVideo
import vallarel.sdk.router.RouteSourceSkuGallery
import vallarel.sdk.router.RouteSourceVideosList

/**
 * Registers itself as listener on both components in init, so results from those components arrive
 * at the override methods below.
 */
class VideoDetailPresenter(
    private val userStoreDataSource: UserStore,
    private val favoritesPostPresenterComponent: FavoritePostPresenterComponent,
    private val followActionPresenterComponent: FollowActionPresenterComponent,
    private val session: AuthSession,
    private val interactionEventsStrategy: InteractionEventsStrategy,
    private val payload: GoToVideo?
) : Presenter<VideoDetailView>(),
    LoadingListener,
    FollowActionListener {
    /**
     * Holds the two flags that toggleExpanded and toggleCollapsed read and flip; each toggle
     * touches only its own flag.
     */
    private var expandState = ExpandState()
    /**
     * Set by startTracking, then stamped and delivered by endTracking; it stays null when the
     * section has no interaction tracking.
     */
    private var tracking: InteractionTracking? = null
    /**
     * Assigned only in bindVideoSection, and only when the video URL is present; refreshHeader and
     * updateCommentCount check isInitialized before reading it.
     */
    lateinit var contentSection: ContentSectionVideo

    init {
        // Registering during construction means follow and favorite results reach this presenter
        // from the moment it exists.
        favoritesPostPresenterComponent.setListener(this)
        followActionPresenterComponent.setListener(this)
    }

    /** This presenter's view calls are written with the view as the receiver. */
    private fun withView(action: VideoDetailView.() -> Unit) = super.withView { it.action() }

    fun bindContentSection(contentSection: ContentSectionVideo?) {
        // A null section is ignored before any loading state is shown.
        if (contentSection == null) return

        withView {
            setLoadingState()
        }

        // Arriving from the sku gallery also hides that gallery before the video is bound.
        if (payload?.routeSource is RouteSourceSkuGallery) {
            withView {
                hideSkuGallery()
            }
        }

        // Without a payload the position is -1, which onFavoritePostClick treats as having no
        // position.
        bindVideo(contentSection, payload?.listPosition ?: -1)
    }

    override fun onFavoriteActionFailed(error: ApiException, isAfterLogin: Boolean) = showError(error)

    fun showError(error: ApiException) {
        withView {
            showErrorMessage(error)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onFavoritePostClick(clickData: FavoritePostClickData) {
        withView {
            showFavoriteData(clickData)

            // A negative position, such as the -1 used when there is no payload, skips the
            // saved-state update and only refreshes the favorite data.
            if (clickData.position >= 0) {
                showFavoriteSaved(clickData)
            }
        }
    }

    override fun showFavoriteRemoved(clickData: FavoritePostClickData) {
        withView {
            showFavoriteClick(clickData)
        }
    }

    override fun onFollowError(error: ApiException, isAfterLogin: Boolean) {
        showError(error)
    }

    override fun onFollow(userId: String) {
        withView {
            // From the sku gallery only the follow state is updated; any other route source, or a
            // null payload, also gets the follow action and a FollowListUiModel.
            when (payload?.routeSource) {
                is RouteSourceSkuGallery -> showFollowState(FollowAction.FOLLOW, userId)
                else -> {
                    showFollowState(FollowAction.FOLLOW, userId)
                    showFollowAction(userId, FollowAction.FOLLOW)
                    showFollowList(
                        FollowListUiModel(
                            FollowAction.FOLLOW,
                            userId
                        )
                    )
                }
            }
        }
    }

    override fun onUnfollow(userId: String) {
        withView {
            // Mirrors onFollow with UNFOLLOW: the sku gallery gets the state only, and every other
            // case gets state, action and list model.
            when (payload?.routeSource) {
                is RouteSourceSkuGallery -> showFollowState(FollowAction.UNFOLLOW, userId)
                else -> {
                    showFollowState(FollowAction.UNFOLLOW, userId)
                    showFollowAction(userId, FollowAction.UNFOLLOW)
                    showFollowList(
                        FollowListUiModel(
                            FollowAction.UNFOLLOW,
                            userId
                        )
                    )
                }
            }
        }
    }

    fun openUserProfile(userId: String) {
        withView { showUserId(userId) }
    }

    suspend fun saveFavorite(favoritePostClickData: FavoritePostClickData) {
        favoritesPostPresenterComponent.toggleFavorite(favoritePostClickData)
    }

    /**
     * isAfterLogin defaults to false, and the component receives the arguments in the order
     * action, userId, isAfterLogin.
     */
    suspend fun performFollowAction(userId: String, isAfterLogin: Boolean = false, action: FollowAction) {
        followActionPresenterComponent.performFollowAction(action, userId, isAfterLogin)
    }

    fun openFavoritedList(goToFavoritedList: GoToFavoritedList) {
        withView {
            if (session.isExpired()) {
                showFavoritedList(goToFavoritedList)
            } else {
                showFavoritedListError(goToFavoritedList)
            }
        }
    }

    fun refreshHeader() {
        // Does nothing until bindVideoSection has stored a section.
        if (this::contentSection.isInitialized) {
            withView {
                val isUserOwnVideo = contentSection.creator?.uuid == userStoreDataSource.user?.uuid
                val videoLink = contentSection.shareUrl?.value
                val videoResourceId = contentSection.video.resourceId

                // return@withView leaves only the lambda, so a missing or blank share URL or
                // resource id just skips showOwnership.
                if (videoLink.isNullOrBlank() || videoResourceId.isNullOrBlank()) {
                    return@withView
                }

                showOwnership(isUserOwnVideo, videoLink, videoResourceId)
            }
        }
    }

    fun updateCommentCount(commentableId: Long, newValue: Int) {
        if (!this::contentSection.isInitialized) return

        // A null commentable yields a null id, which never equals commentableId, so nothing is
        // shown. On a match the view gets a copy with only commentsCount replaced, for example 12
        // becoming the newValue 13.
        if (contentSection.commentable?.id == commentableId) {
            withView {
                showCommentableData(
                    contentSection.commentable?.copy(
                        commentsCount = newValue
                    )
                )
            }
        }
    }

    fun toggleExpanded() {
        // A true isExpanded calls showDefaultExpanded and false calls showDefaultCollapsed. The
        // also block then flips the flag, so repeated calls alternate, starting from the initial
        // ExpandState.
        withView { when (expandState.isExpanded) {
            true -> showDefaultExpanded()
            false -> showDefaultCollapsed()
        } }.also { expandState.isExpanded = !expandState.isExpanded }
    }

    fun toggleCollapsed() {
        // This uses the same pattern on isCollapsed: true calls showExpanded, false calls
        // showCollapsed, and then the flag flips.
        withView { when (expandState.isCollapsed) {
            true -> showExpanded()
            false -> showCollapsed()
        } }.also { expandState.isCollapsed = !expandState.isCollapsed }
    }

    fun showDefaultState() {
        withView { showDefault() }
    }

    fun startTracking() {
        // Reads contentSection without an isInitialized check, so a section must already be bound.
        // If the section has no interaction tracking, tracking becomes null and both puts are
        // skipped.
        tracking = contentSection.interactionTracking?.copy()
        tracking?.apply {
            // started_at is milliseconds since the epoch from System.currentTimeMillis and pairs
            // with ended_at, which endTracking adds.
            put("action", ImpressionAction.IMPRESSION.value)
            put("started_at", System.currentTimeMillis())
        }
    }

    fun endTracking() {
        tracking?.put("ended_at", System.currentTimeMillis())
        // From the sku gallery the event is sent directly instead of being handed to the view
        if (payload?.routeSource == RouteSourceSkuGallery) {
            // The single tracking entry is sent through interactionEventsStrategy and the method
            // returns, so the view never gets showTrackingData here; a null tracking sends
            // nothing.
            val trackingList = arrayListOf<InteractionTracking>()
            tracking?.let {
                trackingList.add(it)
                interactionEventsStrategy.sendEvents(trackingList)
            }
            return
        }
        // Other route sources hand tracking to the view, which may be null when startTracking
        // found none.
        withView {
            showTrackingData(tracking)
        }
    }

    fun openRoute(goToSku: RouteKey) {
        // Only GoToSku and DeferredAction keys with a non-null payload are routed; any other key
        // does nothing.
        if ((goToSku is GoToSku || goToSku is DeferredAction) && payload != null) {
            withView {
                // A videos list source uses showListRoute, and single video, sku gallery and deep
                // link sources use showSkuRoute; a route source matching none of these gets no
                // call.
                when (payload.routeSource) {
                    is RouteSourceVideosList -> showListRoute(goToSku)
                    is RouteSourceSingleVideo -> showSkuRoute(goToSku)
                    is RouteSourceSkuGallery -> showSkuRoute(goToSku)
                    is RouteSourceDeepLink -> showSkuRoute(goToSku)
                }
            }
        }
    }

    private fun bindVideo(contentSection: ContentSectionVideo, position: Int) {
        bindVideoSection(contentSection, position)
    }

    private fun bindVideoSection(contentSection: ContentSectionVideo, position: Int) {
        // A null video URL returns before anything is stored or shown, leaving the loading state
        // from bindContentSection in place and any earlier contentSection unchanged.
        val videoURL = contentSection.video.videoUrl ?: return

        // Stored before the view calls so that later readers of contentSection see this section.
        this.contentSection = contentSection

        withView {
            showVideoUrl(videoURL.value)
            showItems(contentSection.items)
            showCreator(contentSection.creator)
            // bindViews and bindTitle each open their own withView block, nested inside this one.
            bindViews(contentSection.views?.value)
            bindTitle(contentSection.title)
            showShareUrl(contentSection.shareUrl)
            showCommentableData(contentSection.commentable)
            showFavoriteData(
                FavoritePostClickData(
                    contentSection.favoriteSection,
                    position
                )
            )
        }
    }

    private fun bindViews(videoViews: String?) {
        // A null view count makes no call, leaving the views layout as it was.
        withView { videoViews?.let {
            showViewsLayout()
            showViewCount(videoViews)
        } }
    }

    private fun bindTitle(title: ProgressiveText?) {
        withView {
            // A null title hides the title line; any other value is shown unchanged.
            when (title) {
                null -> hideTitle()
                else -> showTitleText(title)
            }
        }
    }
}
