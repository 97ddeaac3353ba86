/*
 * Loads a public favorites list from FavoriteApi one page at a time and pushes the SKUs and list
 * details to an attached FavoritePostListView. Favorite toggling goes to
 * FavoritePostPresenterComponent. That component gets this presenter as its listener at
 * construction, so post clicks come back here and open the post in the view. Each successful
 * loadData call moves the shared pagination forward by one page.
 */
package favoritepost.presenter

import api.FavoriteApi
import app.request.BaseRequest
import app.domain.util.onFailure
import app.domain.util.onSuccess
import favorites.FavoritePostListener
import favorites.FavoritePostPresenterComponent
import favorites.FavoriteListSkusExtra
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import presenter.BasePresenter
import vallarel.sdk.domain.entities.paging.Pagination

class FavoritePostListPresenter(
    private val dataSource: FavoriteApi,
    private val favoritesPostPresenterComponent: FavoritePostPresenterComponent,
) : BasePresenter<FavoritePostListView>(), FavoritePostListener {
    init {
        // Registered in init so that component callbacks reach onFavoritePostClick and
        // onFavoritePostRemoved from the start.
        favoritesPostPresenterComponent.setListener(this)
    }

    /**
     * Holds the extras of the latest successful page and stays null until one arrives.
     */
    var state: FavoriteListSkusExtra? = null
        private set

    suspend fun loadData(publicListId: Long) {
        // Nothing left to load, or a request is already running
        if (currentPagination().isLastPage || isLoading()) return

        // Set before the request, so a second loadData call made meanwhile returns early.
        setLoading(true)
        ifViewAttached { view -> view.showLoading() }

        // Asks for the page after the current one; for example, current page 2 requests page 3.
        val result = dataSource.fetchFavoriteLists(
            BaseRequest.BaseBuilder.newBuilder()
                .entityId(publicListId)
                .page(currentPagination().page + 1)
                .build(),
        )
        // Cleared before ifViewAttached, so the flag resets whether or not that block runs.
        setLoading(false)

        ifViewAttached { view ->
            result
                .onFailure {
                    view.showError(it)
                }
                .onSuccess {
                    // State and pagination change only on success inside the ifViewAttached block.
                    // A null pagination keeps the current one, so the next call asks for the same
                    // page again.
                    state = it.extras
                    it.extras.pagination?.let { pagination ->
                        updatePagination(pagination)
                    }

                    view.setData(it.skus)
                    view.showContent()
                    view.showPostDetails(
                        commentable = it.extras.socialCommentable,
                        webUrl = it.extras.webUrl,
                        favorite = it.extras.favoriteSection
                    )
                }
        }
    }

    suspend fun toggleFavorite(favoritePostClickData: FavoritePostClickData) {
        favoritesPostPresenterComponent.toggleFavorite(favoritePostClickData)
    }

    override fun onFavoritePostClick(clickData: FavoritePostClickData) {
        ifViewAttached { view -> view.showFavoritePost(clickData) }
    }

    override fun onFavoritePostRemoved(data: FavoritePostClickData) {
        super.onFavoritePostRemoved(data)
    }
}
