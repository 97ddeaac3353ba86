package favorites

import api.ItemApi
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import javax.inject.Inject
import result.Failure
import result.Success

/**
 * Adds a post to the user's favourites or removes it, for the presenter that registered as its
 * listener, and reports the post's new favourite state (id, count) to it.
 */
class FavoritePostPresenterComponent @Inject constructor(private val dataSource: ItemApi) {

    private var listener: FavoritePostListener? = null

    fun setListener(listener: FavoritePostListener?) {
        this.listener = listener
    }

    suspend fun toggleFavorite(clickData: FavoritePostClickData, isAfterLogin: Boolean = false) {
        val section = clickData.favoriteSection ?: return
        listener?.onLoadingChanged(true)
        if (section.isFavorite) {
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
                is Failure -> listener?.onFavoriteActionFailed(result.error, isAfterLogin)
            }
        } else {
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
                is Failure -> listener?.onFavoriteActionFailed(result.error, isAfterLogin)
            }
        }
        listener?.onLoadingChanged(false)
    }
}
