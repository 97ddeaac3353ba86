/*
 * Loads the logged-in user's favorite lists one page at a time from UserApi.fetchWishlist and
 * shows only the custom ones. loadData checks the session and the loading flag, then builds a
 * request for the paginator's next page. On success it stores the returned pagination, clears
 * loading and hands the filtered lists to the view. NextPageLoader state persists across calls
 * until onDetach resets it, and clicks route either to an action or to the list itself.
 */
package app.favorites.presenter

import app.api.AuthSession
import api.UserApi
import app.domain.util.ResultBox
import app.domain.util.ResultWrapper
import app.request.BaseRequest
import result.Failure
import result.Success
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.paging.Pagination
import ui.pagination.NextPageLoader
import ui.pagination.Paging

class UserFavoriteCustomListsPresenter(
    private val userDataSource: UserApi,
    session: AuthSession
) : BaseSessionPresenter<ListCallback<FavoriteList>>(session), Paging {
    private val paginator = NextPageLoader()

    /**
     * True once the paginator reports that it cannot load another page.
     */
    val isLastPage: Boolean
        get() = paginator.canLoadNextPage().not()

    override fun getNextPage(): Int = paginator.getNextPage()

    override fun onDetach() {
        resetPagination()
    }

    override fun setPagination(newPagination: Pagination?) {
        paginator.setPagination(newPagination)
    }

    override fun resetPagination() {
        paginator.reset()
    }

    suspend fun loadData() {
        // A logged-out user gets showContent, and no request is made.
        if (!session.isLoggedIn()) {
            runOnView { view -> view.showEmptyState() }
            return
        }

        // Skips overlapping requests while one is in flight.
        if (isLoading) return

        if (isLoading && !isLastPage) return

        onRequestStart()

        val request = BaseRequest.BaseBuilder.newBuilder().page(getNextPage()).build()

        setLoading(true)

        val result = userDataSource.fetchWishlist(request)
        if (result is Failure) {
            handleError(result.error)
        }

        val unwrapped = ResultBox(result).result
        if (unwrapped is Success) {
            val bundle = unwrapped.value
            val list = bundle.favoriteLists
            // Pagination is stored before the view update so the next loadData call asks for the
            // following page.
            setPagination(bundle.extras.pagination)
            setLoading(false)

            runOnView { view ->
                view.showFilteredFavorites(list)
            }
        }
        ResultWrapper(unwrapped)
    }

    /**
     * Lists without isCustom are dropped before setData, so a page of only non-custom lists passes
     * an empty list to setData.
     */
    private fun ListCallback<FavoriteList>.showFilteredFavorites(list: List<FavoriteList>) =
        list
            .filter { it.isCustom }
            .let(this::setData)

    fun onFavoriteListClicked(favorites: FavoriteList) {
        favorites.action?.let { action ->
            runOnView { view -> view.showAction(action) }
        } ?: runOnView { view -> view.showFavoriteList(favorites) }
    }

    private fun ListCallback<FavoriteList>.showFavoriteList(list: FavoriteList) =
        onFavorites(list)

    private fun ListCallback<FavoriteList>.showAction(action : Action) =
        onAction(action)

    private fun ListCallback<FavoriteList>.showEmptyState() =
        showContent()
}
