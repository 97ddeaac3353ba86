/*
 * Loads the logged-in user's favorite lists page by page from UserApi.fetchWishlist and passes
 * every returned list to the view unfiltered. loadData stops for a logged-out session, for a last
 * page or for a load already in flight. Otherwise it marks loading before building a request for
 * the paginator's next page. On failure it clears loading and reports the error; on success it
 * stores the new pagination, clears loading and calls setData. Paging state lives in
 * NextPageLoader until onDetach resets it.
 */
package app.favorites.presenter

import app.api.ApiException
import app.api.AuthSession
import api.UserApi
import app.domain.util.ResultBox
import app.domain.util.ResultWrapper
import app.request.BaseRequest
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.paging.Pagination
import ui.pagination.NextPageLoader
import ui.pagination.Paging

class UserFavoriteListsPresenter(
    session: AuthSession,
    private val userDataSource: UserApi
) : BaseSessionPresenter<ListCallback<FavoriteList>>(session), Paging {
    private val paginator = NextPageLoader()

    override fun getNextPage(): Int = paginator.getNextPage()

    override fun onDetach() {
        resetPagination()
    }

    override fun setPagination(newPagination: Pagination?) { paginator.setPagination(newPagination) }

    override fun resetPagination() { paginator.reset() }

    suspend fun loadData() {
        if (!session.isLoggedIn()) {
            runOnView { view -> view.showEmptyState() }
            return
        }

        // This reads the inherited pagination, not the paginator, to decide whether any page
        // remains.
        if (pagination.isLastPage) return

        if (isLoading) return

        onRequestStart()
        setLoading(true)

        val request = BaseRequest.BaseBuilder.newBuilder().page(getNextPage()).build()

        val result = userDataSource.fetchWishlist(request)
        if (result is Failure) {
            // Loading is cleared here so a failed request does not block the next loadData call.
            setLoading(false)
            handleLoadError(result.error)
        }

        val unwrapped = ResultBox(result).result
        if (unwrapped is Success) {
            val bundle = unwrapped.value
            val list = bundle.favoriteLists
            setPagination(bundle.extras.pagination)
            setLoading(false)

            runOnView { view ->
                view.showFavoriteLists(list)
            }
        }
        ResultWrapper(unwrapped)
    }

    private fun handleLoadError(error: ApiException) {
        // A rejected OAuth grant empties the view before showing the error; any other error code
        // shows the error alone.
        if (error.code == ApiException.ErrorCode.OAUTH2_INVALID_GRANT_ERROR) {
            runOnView { view -> view.showOAuthError(error) }
        } else {
            runOnView { view -> view.showFailure(error) }
        }
    }

    companion object {
        @JvmStatic
        private fun ListCallback<FavoriteList>.showFavoriteLists(list: List<FavoriteList>) =
            setData(list)

        @JvmStatic
        private fun ListCallback<FavoriteList>.showEmptyState() =
            showContent()

        @JvmStatic
        private fun ListCallback<FavoriteList>.showFailure(error: ApiException) =
            showError(error)

        @JvmStatic
        private fun ListCallback<FavoriteList>.showOAuthError(error: ApiException) {
            onEmpty()
            showError(error)
        }
    }
}
