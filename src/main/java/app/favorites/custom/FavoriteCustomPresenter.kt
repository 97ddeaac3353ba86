/*
 * Fetches a favorite list's entries one page at a time and passes each page to the view. The
 * pagination and loading state that BasePresenter keeps decide whether loadData sends a request. A
 * null list is handled separately by onFavoriteListMissing, which shows an empty list with a
 * no-results error.
 */
package app.favorites.custom

import api.UserApi as UserDataSource
import app.api.ApiException
import app.domain.util.onFailure
import app.domain.util.onSuccess
import presenter.BasePresenter
import app.request.CategoryRequest
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.paging.Pagination

class FavoriteCustomPresenter constructor(private val userDataSource: UserDataSource) : BasePresenter<FavoriteCustomView>() {

    /** The list whose favorites the screen shows (its intent's), as the screen's view model holds it. */
    var favoriteList: FavoriteList? = null

    /**
     * A non-null list returns at once, so only a missing list clears the view and reports no
     * results.
     */
    fun onFavoriteListMissing(favoriteList: FavoriteList?) {
        if (favoriteList != null) {
            return
        }
        withView { view ->
            view.setData(ArrayList())
            view.hideProgress()
            view.showError(ApiException.noResults())
        }
    }

    suspend fun loadData(favoriteList: FavoriteList?) {
        if (favoriteList == null) {
            return
        }
        if (pagination.isLastPage) {
            return
        }
        if (isLoading()) {
            return
        }
        setLoading(true)
        clearError()
        // Asks for the page after the current one: if page is 2, the request is for page 3.
        val page = pagination.page + 1
        val request = CategoryRequest.CategoryBuilder(CategoryRequest::class.java).entityId(favoriteList.id).page(page).build() as CategoryRequest
        userDataSource.fetchUserSummary(request)
            .onSuccess { bundle ->
                val newPagination = bundle.pagination
                val favorites = bundle.favorites
                updatePagination(newPagination ?: Pagination.empty())
                if (currentPagination().isFirstPage && favorites.isEmpty()) {
                    // The first page came back empty: there is nothing to show.
                    withView { view -> view.hideProgress() }
                    return@onSuccess
                }
                onView { view -> view.setData(favorites) }
            }
            .onFailure { error -> handleError(error) }
        // This runs after both success and failure, because return@onSuccess leaves only the
        // lambda and not loadData.
        setLoading(false)
    }
}
