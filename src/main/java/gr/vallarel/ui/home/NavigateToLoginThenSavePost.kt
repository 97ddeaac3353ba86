/*
 * Suspending callable that replays the stored favorite-click data through the home fragment's
 * presenter onFavoriteClick handler.
 */
package gr.vallarel.ui.home

import gr.vallarel.ui.posts.favorite.FavoritePostClickData

class NavigateToLoginThenSavePost(
    private val homeFragment: HomeFragment,
    private val data: FavoritePostClickData,
) {

    suspend operator fun invoke() {
        homeFragment.presenter.onFavoriteClick(data)
    }
}
