package app.mvp

import app.api.ApiException
import logging.Logger
import presenter.BasePresenter
import progress.ErrorCallback
import vallarel.sdk.data.rest.model.Meta

/**
 * The steps that every presenter request shares: [prepare] before the call, [logger] first in
 * the success callback, [defaultFailureCallback] as the failure callback.
 */
object CallbackFactory {

    fun interface SuccessLogger {
        fun log(result: Any?, meta: Meta?)
    }

    /** Marks the presenter as loading before its request goes out. */
    @JvmStatic
    fun prepare(presenter: BasePresenter<*>?) {
        presenter?.onRequestStart()
    }

    /** Logs the answer, ends the loading state and keeps the answer's page as the presenter's. */
    @JvmStatic
    fun logger(presenter: BasePresenter<*>?): SuccessLogger = SuccessLogger { _, meta ->
        if (presenter == null) return@SuccessLogger
        Logger.tag(presenter::class.java.simpleName).debug("API Callback: \"success\"")
        presenter.setLoading(false)
        meta?.pagination?.let { presenter.updatePagination(it) }
    }

    /** Hands a failed request to the presenter, which ends loading and shows the error. */
    @JvmStatic
    fun defaultFailureCallback(presenter: BasePresenter<*>): ErrorCallback =
        ErrorCallback { error: ApiException -> presenter.handleError(error) }
}
