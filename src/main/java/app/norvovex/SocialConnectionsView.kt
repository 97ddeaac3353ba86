/*
 * SocialConnectionsView is the screen contract that the presenter drives. Whole pages go to
 * setData, and later pages go to appendConnections.
 */
package app.norvovex

import app.screen.base.PagedDataView
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import vallarel.sdk.domain.entities.user.SocialConnection

interface SocialConnectionsView : PagedDataView<List<SocialConnection>> {
    /**
     * The Own variants are for the signed-in user's profile, and these are for other profiles.
     */
    fun showEmptyFollowers()

    fun showEmptyFollowing()

    fun appendConnections(newData: List<SocialConnection>)

    fun showEmptyOwnFollowing()

    /**
     * This receives the full list after a follow state changes.
     */
    fun updateConnections(newData: List<SocialConnection>)

    fun showEmptyOwnFollowers()

    fun notifyFollowAction(followListUiModel: FollowListUiModel)
}
