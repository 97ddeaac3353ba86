/*
 * Lists the screen operations the presenter drives for a public profile, on top of
 * FollowableDataView typed to a list of content sections. The presenter also calls methods such as
 * updateFollowState, notifyFollowChanged and showError, which come from that supertype.
 */
package userprofile.show.mvp

import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import profileview.FollowableDataView
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.user.PublicStat
import vallarel.sdk.domain.entities.user.SocialLink
import vallarel.sdk.router.GoToSocialConnections
import vallarel.sdk.router.RouteKey

interface UserPublicProfileView : FollowableDataView<List<ContentSection>> {

    /**
     * Shown only when the first page returns no sections.
     */
    fun showEmptyState()

    /**
     * Used by loadSectionsPublic to add sections without loading the user.
     */
    fun showSections(newData: List<ContentSection>)

    fun showFavoritePost(favoritePostClickData: FavoritePostClickData)

    fun setUserName(userName: String)

    fun showCover(url: ThemedUrlImage)

    fun showSocialLinkList(socialLinkList: List<SocialLink>)

    fun hideSocialLinks()

    fun showBioText(bio: String)

    fun showWebsiteLink(webUrl: WebUrl)

    fun hideBio()

    fun showPublicStats(list: List<PublicStat>)

    fun showFollowButton()

    fun hideFollowButton()

    fun showEditButton()

    fun showSocialConnectionsLogin(goToSocialConnections: GoToSocialConnections)

    fun openSocialConnectionsList(goToSocialConnections: GoToSocialConnections)

    fun hideLoading()

    fun hideFollowProgress()

    /**
     * Used to open the creator analytics web view.
     */
    fun openRoute(key: RouteKey)

    fun showVideoMessage(message: String)
}
