package favorites

import app.api.ApiException
import gr.vallarel.ui.posts.favorite.FavoritePostClickData

/**
 * Told the outcome of a favourite toggle that [FavoritePostPresenterComponent] ran; the click data
 * it gets carries the post's updated favourite section.
 */
interface FavoritePostListener {
    /** The post is now a favourite (its section says so). */
    fun onFavoritePostClick(clickData: FavoritePostClickData)

    /** The post is no longer a favourite; by default shown like any other change of it. */
    fun onFavoritePostRemoved(data: FavoritePostClickData) = onFavoritePostClick(data)

    fun onFavoriteActionFailed(error: ApiException, isAfterLogin: Boolean) {}

    /** Signed out: the login first, then the toggle of [clickData] again. */
    fun openFavoritePost(clickData: FavoritePostClickData) = showFavoriteRemoved(clickData)

    fun showFavoriteRemoved(clickData: FavoritePostClickData) {}

    fun onLoadingChanged(isLoading: Boolean) {}
}
