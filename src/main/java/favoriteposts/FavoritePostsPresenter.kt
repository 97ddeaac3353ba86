/*
 * Loads favorite content sections page by page through PromoApi.fetchPromo, using the loading flag
 * and pagination state from BasePresenter. loadData resets pagination and replaces the view's
 * list, while loadNextPage appends the next page. Both go through loadSections. It skips the
 * request while another is loading or when no more pages remain. Otherwise it sends the current
 * cursor, stores any pagination returned, then passes the sections to the chosen callback.
 */
package favoriteposts

import api.PromoApi
import favorites.PaginationExtra
import presenter.BasePresenter
import app.request.ClientCapabilities
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSection

class FavoritePostsPresenter(private val dataSource: PromoApi) : BasePresenter<FavoritePostsView>() {

    override fun updatePagination(newPagination: Pagination) = setPagination(newPagination)

    suspend fun loadData() {
        resetPagination()
        loadSections { view, data, _ -> applySectionsData(view, data) }
    }

    suspend fun loadNextPage() {
        loadSections { view, data, _ -> showSectionsView(view, data) }
    }


    private fun applySectionsData(view: FavoritePostsView, data: List<ContentSection>) {
        view.setData(data)
        // Pagination already holds the response's values here. The empty state shows only when the
        // list is empty and cursorId is still 0.
        if (data.isEmpty() && pagination.cursorId == 0) {
            ifViewAttached { view ->
                showEmptyView(view)
            }
        }
    }


    private fun showEmptyView(view: FavoritePostsView) {
        view.showEmptyState()
    }

    private fun showSectionsView(view: FavoritePostsView, sections: List<ContentSection>) =
        view.showSections(sections)

    private suspend fun loadSections(
        doOnSuccess: (
            view: FavoritePostsView,
            data: List<ContentSection>,
            extra: PaginationExtra?
        ) -> Unit
    ) {
        // This check drops overlapping requests, such as several scroll events in a row, and stops
        // paging once loadMore is false.
        if (isLoading() || !pagination.loadMore) {
            return
        }
        onRequestStart()
        setLoading(true)
        val params = ClientCapabilities.Builder()
            .cursorId(pagination.cursorId)
            .build()

        val result = dataSource.fetchPromo(params)

        when (result) {
            is Success -> {
                withView { view ->
                    val(contentSections, extra) = result.value
                    // If the response carries no pagination, the previous cursor and loadMore stay
                    // in place.
                    extra?.pagination?.let {
                        updatePagination(it)
                    }
                    doOnSuccess(view, contentSections, extra)
                    setLoading(false)
                }
            }

            is Failure -> {
                withView { view ->
                    view.showError(result.error)
                    setLoading(false)
                }
            }
        }
    }

}
