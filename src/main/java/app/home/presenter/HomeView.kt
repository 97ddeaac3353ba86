package app.home.presenter

import app.profile.FollowAction
import app.screen.base.PagedDataView
import gr.vallarel.ui.home.presentation.YoutubeVideoPayloadState
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.home.HeaderButton
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.item.PillDrawerItem
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.GoToOptions

/**
 * View for the Home screen
 */
interface HomeView : PagedDataView<List<ContentSection>> {

    /**
     * A page of [count] sections was loaded.
     */
    fun onRefreshedPage(count: Int)

    override fun showLoading()

    fun showEmptyState()

    fun showError(message: String?)

    fun showMessage(message: String?)

    /**
     * Adds a further page after the sections already shown.
     */
    fun addData(newData: List<ContentSection>)

    /**
     * Replaces the shown sections with an updated copy of them.
     */
    fun updateData(newData: List<ContentSection>)

    fun getString(resId: Int): String

    /**
     * Two navigation calls take the same target; this one is separate from the favorited lists
     * call below.
     */
    fun navigateToFavorites(goToFavoritedList: GoToFavoritedList)

    /**
     * Redirect the user to the user's favorite lists screen
     */
    fun navigateToFavoritedList(goToFavoritedList: GoToFavoritedList)

    fun showPillDrawer(pillDrawerItem: PillDrawerItem)

    /**
     * Callback invoked when a info bottom sheet needs to be shown
     */
    fun showInfoBottomSheet(info: InfoBottomSheetData)

    fun showPickupOrder(pickupOrder: PickupOrder)

    /**
     * Callback invoked to show the international promo sheet
     */
    fun showPromo(promoInfo: InternationalPromoInfo?)

    /**
     * Show specific content sections
     */
    fun showContentSections(contentSections: List<ContentSection>)

    /**
     * Opens a modal built from the sections carried in the action.
     */
    fun showGaldeDor(action: ShowGaldeDor)

    /**
     * Show youtube videos
     */
    fun showVideos(data: List<YoutubeVideoPayloadState>)

    /**
     * Header button click handling
     */
    fun onHeaderButtonClick(headerButton: HeaderButton)

    fun shareText(shareText: String, shareSubject: String)

    fun getUserId(): String
    fun navigateToOptions(goToOptions: GoToOptions)
    fun getScreenTitle(): String

    /**
     * Both identifiers are needed, since one order may hold several shipments.
     */
    fun sharePickupOrder(orderId: Long, lockerId: Long)
    fun onAction(action: Action)

    fun isFavoritesEnabled(): Boolean
    fun onFavoritePostClick(favoritePostClickData: FavoritePostClickData)
    /**
     * Distinct from the click callback above: this one does the opening itself.
     */
    fun onFavoritePostButtonClick(clickData: FavoritePostClickData)
    /**
     * Lets callers check whether a pull-to-refresh is already running.
     */
    fun isRefreshing(): Boolean
    fun updateFavoritesCount(count: Int)

    /**
     * Unfollowing takes only the user id, with no action argument.
     */
    fun followUser(userId: String, followAction: FollowAction)

    fun unfollowUser(userId: String)

    /** The message the screen was opened with, read once. */
    fun getCreationMessage(): String?
    fun scrollToTop()
    fun onHomePressed()
    fun softReloadData()
    override fun loadData()
}
