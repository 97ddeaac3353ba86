/*
 * Declares the display operations VideoDetailPresenter drives. Each call carries already-decided
 * data, such as a URL, a follow action or a route, and the presenter chooses which one to call.
 */
package app.videodetail

import app.api.ApiException
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import mvp.MvpView
import app.profile.FollowAction
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToFavoritedList
import vallarel.sdk.router.RouteKey

interface VideoDetailView : MvpView {
    fun showVideoUrl(videoUrl: String)
    fun showCreator(creator: User?)
    fun showTitleText(title: ProgressiveText)
    fun hideTitle()
    fun showViewCount(views: String)
    fun showViewsLayout()
    fun showItems(items: List<ContentSectionItem>)
    fun showCollapsed()
    fun showExpanded()
    fun showErrorMessage(error: ApiException)
    /**
     * Receives position -1 from binding when the presenter has no payload.
     */
    fun showFavoriteData(clickData: FavoritePostClickData)
    fun showFavoriteClick(clickData: FavoritePostClickData)
    fun showFavoriteSaved(clickData: FavoritePostClickData)
    fun showFavoritedList(goToFavoritedList: GoToFavoritedList)
    fun showFavoritedListError(goToFavoritedList: GoToFavoritedList)
    /**
     * Takes the user id first, while showFollowState takes the action first.
     */
    fun showFollowAction(userId: String, followAction: FollowAction)
    fun showFollowList(followListUiModel: FollowListUiModel)
    fun showFollowState(followAction: FollowAction, userId: String)
    fun showUserId(userId: String)
    /**
     * May receive null when no tracking was started or the section had none.
     */
    fun showTrackingData(interactionTracking: InteractionTracking?)
    fun showShareUrl(videoShareUrl: WebUrl?)
    /**
     * Called only with a non-blank link and resource id.
     */
    fun showOwnership(isUserOwnVideo: Boolean, videoLink: String, videoResourceId: String)
    fun showCommentableData(commentable: SocialCommentable?)
    fun showSkuRoute(goToSku: RouteKey)
    /**
     * Used only for the videos list route source; the other route sources go to showSkuRoute.
     */
    fun showListRoute(goToSku: RouteKey)
    fun showDefault()
    fun showDefaultCollapsed()
    fun showDefaultExpanded()
    /**
     * Called at the start of every non-null bind, before the video URL is checked.
     */
    fun setLoadingState()
    fun hideSkuGallery()
}
