package app.base

import app.api.ApiException as ApiError

/**
 * A view that shows a request's progress and its failure.
 */
interface StatusView {
    fun showLoading(isLoading: Boolean)

    fun showError(error: ApiError)
}
