/*
 * Drives the home screen's section list. It fetches pages of content sections from the remote API
 * and hands them to the attached HomeView. When a first load fails on the network, it falls back
 * to locally stored pickup sections. Most public methods take the list the view currently shows,
 * build an edited copy and push it back through updateData or showContentSections. Paging runs
 * through loadSections, which reads and writes the loading and pagination state kept by
 * BasePresenter, so reloadSections resets pagination before loading. Favorite and follow work is
 * handed to two components, which report back through the listener overrides at the end.
 */
package app.home.presenter

import app.api.ApiException
import app.api.AuthSession
import app.api.EmptyObject
import api.ContentSectionApi
import api.ContentSectionGateway
import api.StagingServerApi
import api.UserApi
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.home.sections.HomeSectionsBundle
import app.home.sections.HomeSectionsExtra
import app.profile.FollowAction
import app.request.ClientCapabilities
import app.ui.item.NavBoxUiItem
import app.ui.item.PlaybackState
import app.ui.item.ScrollState
import app.ui.item.toPillDrawerItem
import com.niobiumlabs.android.apps.vallarel.R
import favorites.FavoritePostListener
import favorites.FavoritePostPresenterComponent
import follow.FollowActionListener
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.PreferenceStore
import locker.ui.toPresentation
import logging.Logger
import presenter.BasePresenter
import app.sections2.NavBoxType
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.action.OpenLocker
import vallarel.sdk.action.SelectPreferenceAction
import vallarel.sdk.action.SharePickupOrder
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.AllContentSectionItems
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMedia
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.ContentSectionPost
import vallarel.sdk.domain.entities.section.ContentSectionPreference
import vallarel.sdk.domain.entities.section.item.PickupOrder
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.GoToOptions
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.RouteKey

/**
 * Presenter of Home screen
 *
 */
class HomePresenter(
    private val homeDataSource: ContentSectionApi,
    private val userDataSource: UserApi,
    private val zenvaTixDataSource: StagingServerApi,
    private val offlineHomeSectionsDataSource: ContentSectionGateway,
    private val preferenceStore: PreferenceStore,
    private val session: AuthSession,
    private val favoritesPostPresenterComponent: FavoritePostPresenterComponent,
    private val followActionPresenterComponent: FollowActionPresenterComponent

) : BasePresenter<HomeView>(),
    FavoritePostListener,
    FollowActionListener {

    /**
     * Status required for keeping track of login changes
     */
    private var loggedIn: Boolean

    /**
     * When set, the handling of the next sections load is skipped once.
     */
    private var skipNextRefresh = false

    /**
     * Registers this presenter as the listener of both components, so their results come back
     * through the override methods below. loggedIn starts from session.isExpired() and is
     * refreshed on every loadSections call.
     */
    init {
        favoritesPostPresenterComponent.setListener(this)
        loggedIn = session.isExpired()
        followActionPresenterComponent.setListener(this)
    }

    /**
     * Chooses the destination from session.isExpired(): true leads to navigateToFavorites, false
     * to navigateToFavoritedList, both with the same argument.
     */
    fun onFavoritedListClick(goToFavoritedList: GoToFavoritedList) {
        ifViewAttached { view ->
            if (session.isExpired()) {
                view.navigateToFavorites(goToFavoritedList)
            } else {
                view.navigateToFavoritedList(goToFavoritedList)
            }
        }
    }

    /**
     * The when has no else branch, so an action of any other type is silently ignored. RouteKey
     * actions go through dispatchAction, which may still special-case GoToOptions.
     */
    fun onAction(action: Action) {
        when (action) {
            is OpenLocker -> openLocker(action.order)
            is SharePickupOrder -> sharePickupOrder(action.orderId, action.shipmentId)
            is ShowGaldeDor -> ifViewAttached { view -> view.showGaldeDor(action) }
            is OpenInfoBottomSheet -> ifViewAttached { view -> view.showInfoBottomSheet(action.info) }
            is RouteKey -> dispatchAction(action)
        }
    }

    private fun sharePickupOrder(orderId: Long, shipmentId: Long) {
        ifViewAttached { view -> view.sharePickupOrder(orderId, shipmentId) }
    }

    suspend fun onFavoriteClick(favoritePostClickData: FavoritePostClickData) {
        favoritesPostPresenterComponent.toggleFavorite(favoritePostClickData)
    }

    /**
     * Updates the comments count of the post with the given commentable id. A new list will be
     * produced containing updated model and will be set to the view
     */
    fun updateCommentCount(
        commentableId: Long,
        newValue: Int,
        sections: List<ContentSection>
    ) {
        // Set only when some post's commentable id matches, so the view is not redrawn when no
        // section holds that comment thread.
        var dataUpdated = false
        // Every matching post is updated, not just the first. Sections of other types, and posts
        // with another id, are passed through as the same instances.
        val updatedData = sections.map { section ->
            if (section is ContentSectionPost
                && section.commentable?.id == commentableId
            ) {
                dataUpdated = true
                section.commentable?.let { post ->
                    section.withCommentable(post.copy(commentsCount = newValue))
                } ?: section
            } else {
                section
            }
        }
        if (dataUpdated) {
            ifViewAttached { it.showContentSections(updatedData) }
        }
    }

    /**
     * A refresh asked for from outside the list (the home screen's own events) reloads the
     * sections.
     */
    fun onRefreshRequested() {
        ifViewAttached { view -> view.loadData() }
    }

    /**
     * Arms the one-shot flag that onSectionsLoaded consumes, then switches the view to its loading
     * state. The empty state is hidden and then shown again in that order.
     */
    fun skipNextRefresh() {
        skipNextRefresh = true
        ifViewAttached { view ->
            view.showLoading()
            view.hideEmptyState()
            view.showEmptyState()
        }
    }

    fun onFollowListUpdated(
        sections: List<ContentSection>,
        followListUiModel: FollowListUiModel
    ) {
        // Unlike updateCommentCount, this always pushes the list to the view, even when no post's
        // creator matches the user id. Every post by that creator gets the new followAction.
        ifViewAttached { view ->
            val updatedData = sections.map { section ->
                if (section is ContentSectionPost
                    && section.creator?.uuid == followListUiModel.userId
                ) {
                    section.creator?.let { user ->
                        section.withCreator(user.copy(followAction = followListUiModel.followAction))
                    } ?: section
                } else {
                    section
                }
            }
            view.showContentSections(updatedData)
        }
    }

    /**
     * Only a SINGLE_ACTION box with a non-null action dispatches directly. Any other box opens a
     * pill drawer, or does nothing if toPillDrawerItem yields null.
     */
    fun onNavBoxClick(navBoxUiItem: NavBoxUiItem) {
        ifViewAttached { view ->
            if (
                navBoxUiItem.navBoxType == NavBoxType.SINGLE_ACTION &&
                navBoxUiItem.action != null
            ) {
                dispatchAction(navBoxUiItem.action)
            } else {
                navBoxUiItem.toPillDrawerItem()?.let { view.showPillDrawer(it) }
            }
        }
    }

    fun openLocker(order: PickupOrder) {
        ifViewAttached { view ->
            val pickupOrder = order.toPresentation() ?: return@ifViewAttached
            view.showPickupOrder(pickupOrder)
        }
    }

    /**
     * Method required for updating the list of section data whenever user switch preference on
     * a preference section.
     */
    fun onPreferenceSelected(
        data: List<ContentSection>,
        action: SelectPreferenceAction,
    ) {
        // Picks the first preference section whose items contain this exact action. If none
        // matches, nothing is sent to the view.
        data
            .filterIsInstance<ContentSectionPreference>()
            .firstOrNull { section ->
                section.items.items?.find { it.action == action } != null
            }
            ?.let { preferenceSection ->
                val preferences = (preferenceSection.items.items ?: listOf())
                // Selection becomes exclusive by code. With item codes A, B and C and an action
                // code of B, only B ends up selected and A and C are cleared.
                val newPreferences = preferences.map {
                    it.copy(isSelected = it.code == action.code)
                }
                // Replaces every section with the preference section's id, keeping its position in
                // the list.
                val updatedData = data.map {
                    if (it.id == preferenceSection.id) {
                        preferenceSection.copy(items = AllContentSectionItems(newPreferences))
                    } else {
                        it
                    }
                }
                ifViewAttached { it.updateData(updatedData) }
            }
    }

    /**
     * Updates the view after sections were loaded, unless this handling was skipped once.
     */
    fun onSectionsLoaded(numberOfLoadedSections: Int) {
        // The flag is cleared before returning, so exactly one load result is ignored per
        // skipNextRefresh call.
        if (skipNextRefresh) {
            skipNextRefresh = false
            return
        }
        // loggedIn holds the isExpired value captured at the last load. This branch runs when that
        // value was false and the session now reports expired. It only hides the empty state, with
        // no page refresh.
        if (!loggedIn && session.isExpired()) {
            ifViewAttached { view -> view.hideEmptyState() }
            return
        }
        // A load that returned zero sections gives the view no onRefreshedPage call.
        if (numberOfLoadedSections > 0) {
            ifViewAttached { view -> view.onRefreshedPage(numberOfLoadedSections) }
        }
    }

    fun removeSection(data: List<ContentSection>, sectionId: String) {
        // Only the first section with the id is removed. An unknown id leaves the view untouched.
        val position = data.indexOfFirst { it.id == sectionId }
        if (position == -1) return

        val updatedList = data.toMutableList().apply { removeAt(position) }
        ifViewAttached { view -> view.updateData(updatedList) }
    }

    /**
     * Removes the section from the list and reports the dismissal to the server.
     */
    suspend fun handleSectionDismiss(sections: List<ContentSection>, sectionId: String) {
        // The section leaves the list before the server call. On failure the error is shown, but
        // the section is not put back.
        removeSection(sections, sectionId)
        val result = homeDataSource.markSectionViewed(sectionId)
        if (result is Failure) {
            ifViewAttached { view -> view.showError(result.error) }
        }
    }

    fun invalidateSession() {
        // Clears the staging server choice and stores a flag under the key written here. The user
        // is told to restart the app.
        zenvaTixDataSource.resetStagingServer()
        preferenceStore.putBoolean("invalidate_session_on_start_up", true)
        ifViewAttached { view ->
            view.showMessage(view.getString(R.string.restart_the_app_to_use_vallarel_gr))
        }
    }

    suspend fun shareLocker(orderId: Long, shipmentId: Long) {
        // onRequestStart runs before the fetch. The success and failure results go to shareText
        // and showError respectively.
        onRequestStart()
        userDataSource.fetchLockerShare(orderId, shipmentId).onSuccess {
            ifViewAttached { view -> view.shareText(it.shareMessage, it.shareSubject) }
        }.onFailure {
            ifViewAttached { view -> view.showError(it) }
        }
    }

    suspend fun softUpdate(items: MutableList<ContentSection>) {
        // Requests a lite-mode fetch. Its returned sections are used only to overwrite sections
        // already in items, never to add new ones.
        val options = ClientCapabilities.Builder()
            .liteMode(true)
            .supportPills(true)
            .supportReels(true)
            .build()

        when (val result = homeDataSource.fetchSectionBanners(options)) {
            is Success -> ifViewAttached { view ->
                replaceSections(items, result.value.sections)
                // items is changed in place by replaceSections, and that same list instance is
                // handed to updateData. If no view is attached, the list is left unchanged.
                view.updateData(items)
            }
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }

    suspend fun submitPreferenceSelection(
        data: List<ContentSection>,
        action: SelectPreferenceAction,
    ) {
        // Uses the same section lookup as onPreferenceSelected, but then fetches the section's
        // content for the chosen code from the server.
        data.filterIsInstance<ContentSectionPreference>().firstOrNull {
            it.items.items?.find { it.action == action } != null
        }?.let { preferenceSection ->
            val updatedData = data.toMutableList()
            when (val result = homeDataSource.fetchSectionByCode(
                preferenceSection.id,
                action.code
            )) {
                is Success -> {
                    val position = updatedData.indexOfFirst { it.id == preferenceSection.id }
                    // Inside let, this return leaves submitPreferenceSelection. If the section has
                    // left the list during the fetch, the fetched result is discarded.
                    if (position == -1) return

                    ifViewAttached { view ->
                        updatedData.removeAt(position)
                        // The fetched section takes the old one's slot, so the order of the other
                        // sections is kept.
                        updatedData.add(position, result.value)
                        view.updateData(updatedData)
                    }
                }
                is Failure -> ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }

    suspend fun updateFollowState(userId: String, action: FollowAction) {
        followActionPresenterComponent.performFollowAction(action, userId)
    }

    private fun showStagingWarning(view: HomeView) {
        // A warning appears only when a staging server is set and its apiUrl equals the value
        // returned by view.getUserId(). The message ends with the server's baseUrl.
        val stagingServer = zenvaTixDataSource.getStagingServer() ?: return
        if (stagingServer.apiUrl != view.getUserId()) return
        view.showMessage(
            view.getString(R.string.the_app_is_using_staging) + " " + stagingServer.baseUrl
        )
    }

    private suspend fun loadPickUpSectionsIfNeeded(error: ApiException) {
        // Only network errors try the offline cache. Every other error is logged and shown at
        // once.
        if (error.code != ApiException.ErrorCode.NETWORK) {
            reportError(error)
            return
        }
        when (val result = offlineHomeSectionsDataSource.fetchContentSections()) {
            is Success -> {
                val items = result.value
                // An empty cache reports the original network error. A failed cache read shows the
                // cache's own error instead.
                if (items.isEmpty()) {
                    reportError(error)
                } else {
                    ifViewAttached { view -> view.setData(items) }
                }
            }
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }

    private suspend fun loadSections(
        fromSource: String?,
        requestParams: LoopbackUrlParams? = null,
        doOnFailure: suspend (error: ApiException) -> Unit = { reportError(it) },
        doOnSuccess: suspend (data: List<ContentSection>, extras: HomeSectionsExtra) -> Unit
    ) {
        // Refreshes loggedIn before the guard, so onSectionsLoaded sees the value from the latest
        // load attempt, even one the guard blocks.
        loggedIn = session.isExpired()
        // Prevents overlapping requests and requests past the last page. A call made while another
        // is running is dropped, not queued.
        if (isLoading() || currentPagination().isLastPage) {
            return
        }

        onRequestStart()
        // Loading is turned on only for the first page. Later pages fetch without that flag, and
        // it is set back to false once the result arrives.
        setLoading(currentPagination().isFirstPage)

        val clientCapabilities = ClientCapabilities.Builder()
            .supportMedia(true)
            .supportPills(true)
            .supportCustomLists(true)
            .supportReels(true)
            .cursorId(currentPagination().cursorId)
            .apply {
                fromSource?.let { from(it) }
                requestParams?.let { urlParams(it) }
            }.build()

        val result: Result<HomeSectionsBundle, ApiException> =
            homeDataSource.fetchSectionBanners(clientCapabilities)
        setLoading(false)
        when (result) {
            is Success -> {
                val homeSectionsBundle = result.value
                val homeSectionExtra = homeSectionsBundle.extras
                ifViewAttached { view ->
                    showTitle(view)
                    view.showVideos(homeSectionsBundle.sections.toVideoPayloads())
                    // The count passed is the number of sections in this page, not the number of
                    // favorites.
                    view.updateFavoritesCount(homeSectionsBundle.sections.size)
                    // Pagination advances only inside ifViewAttached. A page loaded with no view
                    // attached leaves the cursor where it was, so the same page would be requested
                    // again.
                    homeSectionExtra.pagination?.let { setPagination(it) }
                }

                // Runs outside ifViewAttached, so the caller's success work, such as saving pickup
                // sections, happens even with no view attached.
                doOnSuccess.invoke(homeSectionsBundle.sections, homeSectionExtra)
            }
            is Failure -> doOnFailure.invoke(result.error)
        }
    }

    /**
     * Each payload keeps its index in the full section list, not among video sections. For [post,
     * media with video, media without video] the result is a single payload with index 1. Payloads
     * start idle, paused, at 0f.
     */
    private fun List<ContentSection>.toVideoPayloads(): List<YoutubeVideoPayloadState> =
        mapIndexedNotNull { index, section ->
            if (section is ContentSectionMedia && section.youTubeVideo != null) {
                YoutubeVideoPayloadState(
                    index,
                    section,
                    ScrollState.IDLE,
                    PlaybackState.PAUSED,
                    0f
                )
            } else {
                null
            }
        }

    private fun showTitle(view: HomeView) {
        val title = view.getScreenTitle()
        // A null or empty title shows nothing.
        title ?: return

        if (title.isNotEmpty()) {
            view.showMessage(title)
        }
    }

    /**
     * GoToOptions gets its own navigation call. Every other action is handed back to the view's
     * onAction.
     */
    private fun dispatchAction(action: Action) {
        ifViewAttached { view ->
            when (action) {
                is GoToOptions -> {
                    view.navigateToOptions(action)
                }
                else -> {
                    view.onAction(action)
                }
            }
        }
    }

    private fun replaceSections(
        items: MutableList<ContentSection>,
        dataToUpdate: List<ContentSection>
    ) {
        // Each incoming section replaces the first item with the same id at the same index. Ids
        // not already in items are ignored, so the list size never changes.
        dataToUpdate.forEach { sectionToUpdate ->
            val indexToReplace = items.indexOfFirst { it.id == sectionToUpdate.id }

            if (indexToReplace != -1) {
                items.apply {
                    removeAt(indexToReplace)
                    add(indexToReplace, sectionToUpdate)
                }
            }
        }
    }

    suspend fun reloadSections(fromSource: String?, requestParams: LoopbackUrlParams?) {
        // Resetting first makes the load start from the first page. The guard in loadSections can
        // still drop the call while a request is running.
        resetPagination()
        loadSections(
            fromSource,
            requestParams,
            doOnFailure = { loadPickUpSectionsIfNeeded(it) },
            doOnSuccess = { data, extras ->
                ifViewAttached { view ->
                    view.setData(data)
                    // These steps run in order after setData: staging warning, promo, notification
                    // prompt check, then the header button when the extras carry one.
                    showStagingWarning(view)
                    view.showPromo(extras.internationalPromoInfo)
                    promptNotificationPermission(view)
                    extras.headerButton?.let {
                        view.onHeaderButtonClick(it)
                    }
                }
                val result = savePickUpSectionsIfNeeded(data)
                if (result is Failure) {
                    reportError(result.error)
                }
            }
        )
    }

    suspend fun loadNextPageOfSections() {
        // A null source and the default failure handling apply here. The new page is appended with
        // addData rather than replacing the list.
        loadSections(
            null,
            doOnSuccess = { data, _ ->
                ifViewAttached { view -> view.addData(data) }
            }
        )
    }

    private fun promptNotificationPermission(v: HomeView) {
        // All four conditions must hold. Once they do, the stored flag becomes true and the same
        // check fails on every later call.
        if (session.isExpired() && v.isRefreshing() &&
            !preferenceStore.getBoolean("post.notifications.permission.dialog.displayed", false) &&
            v.isFavoritesEnabled()
        ) {
            preferenceStore.putBoolean("post.notifications.permission.dialog.displayed", true)
        }
    }

    private suspend fun savePickUpSectionsIfNeeded(sections: List<ContentSection>): Result<EmptyObject, ApiException> {
        // The offline store is refreshed first. A failure there is returned, and the pickup
        // sections are not written.
        val result = offlineHomeSectionsDataSource.refreshContentSections()
        if (result is Failure) {
            return result
        }
        // Only ContentSectionOrderPickup sections are stored. When there are none, success is
        // returned without writing anything.
        val pickUpSections = sections.filterIsInstance<ContentSectionOrderPickup>()
        return if (pickUpSections.isEmpty()) {
            Success(EmptyObject)
        } else {
            offlineHomeSectionsDataSource.updateOrderPickupSections(pickUpSections)
        }
    }

    /**
     * Every error path in this presenter ends here unless it calls showError directly. The message
     * is logged under TAG, and the error is shown if a view is attached.
     */
    private fun reportError(error: ApiException) {
        Logger.tag(TAG).log("API Callback: \"failure\" - Reason:${error.message}")
        ifViewAttached { view -> view.showError(error) }
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin reflection, so the literal is the fallback tag.
         */
        private val TAG = HomePresenter::class.simpleName ?: "HomePresenter"
    }

    /**
     * isAfterLogin is ignored here. Follow failures are handled like any other API error.
     */
    override fun onFollowError(error: ApiException, isAfterLogin: Boolean) {
        reportError(error)
    }

    /**
     * As with follow errors, isAfterLogin has no effect, and the failure is logged and shown.
     */
    override fun onFavoriteActionFailed(error: ApiException, isAfterLogin: Boolean) {
        reportError(error)
    }

    override fun onFavoritePostClick(clickData: FavoritePostClickData) {
        ifViewAttached { view -> view.onFavoritePostClick(clickData) }
    }

    override fun openFavoritePost(clickData: FavoritePostClickData) {
        ifViewAttached { view -> view.onFavoritePostButtonClick(clickData) }
    }

    /** The user is no longer followed: follow is the action offered again. */
    override fun onUnfollow(userId: String) {
        ifViewAttached { view -> view.followUser(userId, FollowAction.FOLLOW) }
    }

    fun onUnfollowRequested(userId: String) {
        // Only forwards the request to the view. No server call is made here.
        ifViewAttached { view -> view.unfollowUser(userId) }
    }

    /** The user is now followed: unfollow is the action offered. */
    override fun onFollow(userId: String) {
        ifViewAttached { view -> view.followUser(userId, FollowAction.UNFOLLOW) }
    }
}
