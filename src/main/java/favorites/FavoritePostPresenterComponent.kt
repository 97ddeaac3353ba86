/*
 * Runs one favourite toggle for a post and reports the result to the registered listener. The
 * section's isFavorite flag picks the request. On success, the listener gets a copy of the click
 * data whose section holds the server's count and count visibility. On failure, onFailure routes
 * the error. Loading is reported as true before the request and false after it returns.
 */
package favorites

import api.ItemApi
import app.api.ApiException
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import javax.inject.Inject
import result.Failure
import result.Success

/**
 * Adds a post to the user's favourites or removes it, for the presenter that registered as its
 * listener, and reports the post's new favourite state (id, count) to it.
 */
class FavoritePostPresenterComponent @Inject constructor(private val dataSource: ItemApi) {

    /**
     * Only one listener is held. A new one replaces the old, and while it is null the request
     * still runs but nothing is reported.
     */
    private var listener: FavoritePostListener? = null

    fun setListener(listener: FavoritePostListener?) {
        this.listener = listener
    }

    suspend fun toggleFavorite(clickData: FavoritePostClickData, isAfterLogin: Boolean = false) {
        // Without a favourite section, no request is made and no loading callbacks are sent.
        val section = clickData.favoriteSection ?: return
        listener?.onLoadingChanged(true)
        if (section.isFavorite) {
            // Uses the favourite entry's id when it is known, otherwise the favoritable id. On
            // success, id is cleared and isFavorite set to false, so the next toggle takes the
            // other branch.
            when (val result = dataSource.fetchItemById(section.id ?: section.favoritableId)) {
                is Success -> listener?.onFavoritePostRemoved(
                    clickData.copy(
                        favoriteSection = section.copy(
                            id = null,
                            isFavorite = false,
                            count = result.value.count,
                            shouldShowCount = result.value.shouldShowCount,
                        ),
                    ),
                )
                is Failure -> onFailure(result.error, clickData, isAfterLogin)
            }
        } else {
            // On success, the returned id is stored on the section, so a later removal can use it
            // ahead of favoritableId.
            when (val result = dataSource.fetchItemSection(section.favoritableId, section.favoritableSection)) {
                is Success -> listener?.onFavoritePostClick(
                    clickData.copy(
                        favoriteSection = section.copy(
                            id = result.value.id,
                            isFavorite = true,
                            count = result.value.count,
                            shouldShowCount = result.value.shouldShowCount,
                        ),
                    ),
                )
                is Failure -> onFailure(result.error, clickData, isAfterLogin)
            }
        }
        // Reached after success and after a returned Failure alike, so the loading indicator is
        // cleared in both cases.
        listener?.onLoadingChanged(false)
    }

    /** A signed-out user (the app's invalid token type answer) logs in first; other failures are shown. */
    private fun onFailure(error: ApiException, clickData: FavoritePostClickData, isAfterLogin: Boolean) =
        if (error.code == ApiException.ErrorCode.OAUTH2_AUTHENTICATION_INVALID_TOKEN_TYPE_ERROR) {
            listener?.openFavoritePost(clickData)
        } else {
            // isAfterLogin is passed on just as toggleFavorite received it.
            listener?.onFavoriteActionFailed(error, isAfterLogin)
        }
}
