/*
 * Suspending callable that has the home fragment's presenter apply FOLLOW to the stored user id.
 */
package gr.vallarel.ui.home

import app.profile.FollowAction

class NavigateToLoginAfterFollowAction(
    private val homeFragment: HomeFragment,
    private val userId: String,
) {

    suspend operator fun invoke() {
        homeFragment.presenter.updateFollowState(userId, FollowAction.FOLLOW)
    }
}
