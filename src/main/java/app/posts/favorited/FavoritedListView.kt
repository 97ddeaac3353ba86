/*
 * Lets the favorited-list presenter drive the screen: the base paged setData, plus append,
 * whole-list replace and a single follow-state update.
 */
package app.posts.favorited

import app.screen.base.PagedDataView
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import vallarel.sdk.domain.entities.user.SocialConnection

interface FavoritedListView : PagedDataView<List<SocialConnection>> {
    fun appendConnections(newData: List<SocialConnection>)
    fun replaceConnections(newData: List<SocialConnection>)
    fun showFollowUiModel(followListUiModel: FollowListUiModel)
}
