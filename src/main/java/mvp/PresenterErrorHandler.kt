package mvp

import app.api.ApiException
import presenter.BasePresenter

/**
 * Hands a failed request's error to its presenter, which ends loading and shows the error on its
 * view.
 */
class PresenterErrorHandler private constructor(private val presenter: BasePresenter<*>) {

    fun handle(error: ApiException) = presenter.handleError(error)

    companion object {
        fun of(presenter: BasePresenter<*>) = PresenterErrorHandler(presenter)
    }
}
