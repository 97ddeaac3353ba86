/*
 * Turns API failures into view updates for list presenters that hold an AuthSession.
 * getFailureCallback wraps handleFailure in an ErrorCallback, which logs the error and clears the
 * loading flag, then works through runOnView: a rejected OAuth grant empties the view, and any
 * other error is shown, with onDone also called when pagination holds no content.
 */
package app.favorites.presenter

import app.api.ApiException
import app.api.AuthSession
import logging.Logger
import presenter.BasePresenter
import progress.ErrorCallback

open class BaseSessionPresenter<V : ListCallback<*>>(
    val session: AuthSession
) : BasePresenter<V>() {
    companion object {
        private fun <V : ListCallback<*>> BaseSessionPresenter<V>.handleFailure(error: ApiException) {
            Logger.tag(this::class.simpleName.orEmpty())
                .error("API Callback: \"failure\" - Reason:" + error.message)
            // Loading is cleared before any view update so that a later load is not stopped by a
            // stale loading flag.
            setLoading(false)
            if (error.code == ApiException.ErrorCode.OAUTH2_INVALID_GRANT_ERROR) {
                runOnView { view -> view.showOAuthFailure(error) }
            } else {
                runOnView { view ->
                    view.showFailure(error)
                    if (!pagination.hasContent) {
                        view.onDone()
                    }
                }
            }
        }

        private  fun ListCallback<*>.showOAuthFailure(error: ApiException) {
            onEmpty()
            showError(error)
        }

        private fun ListCallback<*>.showFailure(error: ApiException) {
            showError(error)
        }
    }

    fun <V : LoadCallback<*>> getFailureCallback(): ErrorCallback = ErrorCallback { error ->
        handleFailure(error)
    }
}
