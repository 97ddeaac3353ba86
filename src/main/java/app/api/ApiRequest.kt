/*
 * Builds and runs one API call: a Builder wraps a Retrofit call and a result callback in an
 * ApiRequest, its setters change flags and handlers on that request, and execute passes the
 * request with a response handler to ApiClientBase.execute. In suspendable mode the callback is a
 * ContinuationAdapter that turns the outcome into a Result and resumes the waiting coroutine, so
 * errors arrive as Failure values rather than exceptions. The request's settings have private
 * setters, so callers can read them but only the Builder changes them.
 */
package app.api

import app.api.request.ApiClientBase
import app.api.request.ResponseCallback as RequestResponseHandler
import app.errormapping.BaseResponseHandler
import app.errormapping.ErrorMapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Failure
import result.Result
import result.Success
import retrofit2.Call
import vallarel.sdk.data.rest.response.Response

class ApiRequest<T : Response> internal constructor(
    retrofitCall: Call<T>,
    val callback: ResponseCallback<T>
) {
    var retrofitCall: Call<T> = retrofitCall
        private set
    var errorHandler: ErrorMapper? = null
        private set
    var responseDelegate: BaseResponseHandler<T>? = null
        private set
    @get:JvmName("isRequiresFullToken")
    var requiresFullToken = false
        private set
    @get:JvmName("isForceRefresh")
    var forceRefresh = false
        private set

    /**
     * Replaces the stored call with a fresh Retrofit clone, since a Retrofit Call can run only
     * once; later reads of retrofitCall, including the cancellation hook in executeSuspend, see
     * the clone.
     */
    fun cloneCall(): Call<T> {
        retrofitCall = retrofitCall.clone()
        return retrofitCall
    }

    class Builder<T : Response> private constructor(
        retrofitCall: Call<T>,
        callback: ResponseCallback<T>,
        private val baseDao: ApiClientBase
    ) {
        /**
         * The response handler receives this same request object, so flags set later through the
         * Builder are in place when it runs.
         */
        private val request = ApiRequest(retrofitCall, callback)
        private val responseHandler = RequestResponseHandler(
            baseDao.config,
            baseDao.errorConverter,
            request,
            baseDao,
            baseDao.tokenManager
        )
        private val suspendable = callback is ContinuationAdapter<*>

        fun execute(): ApiRequest<T> {
            baseDao.execute(request, responseHandler)
            return request
        }

        suspend fun executeSuspend(): Result<T, ApiException> {
            // A Builder from create holds some other callback, so this check is what makes the
            // cast below hold; otherwise it throws IllegalStateException.
            check(suspendable) { "The request is not in suspendable mode. Use Builder.createSuspendable" }
            return suspendCancellableCoroutine { continuation ->

                continuation.invokeOnCancellation {
                    request.retrofitCall.cancel()
                }

                (request.callback as ContinuationAdapter<T>).continuation = continuation
                baseDao.execute(request, responseHandler)
            }
        }

        fun forceRefresh(): Builder<T> {
            request.forceRefresh = true
            return this
        }

        fun requiresFullToken(requiresFullToken: Boolean): Builder<T> {
            request.requiresFullToken = requiresFullToken
            return this
        }

        fun errorHandler(errorHandler: ErrorMapper?): Builder<T> {
            request.errorHandler = errorHandler
            return this
        }

        fun responseDelegate(responseDelegate: BaseResponseHandler<T>?): Builder<T> {
            request.responseDelegate = responseDelegate
            return this
        }

        companion object Factory {

            @JvmStatic
            fun <T : Response> create(
                retrofitCall: Call<T>,
                callback: ResponseCallback<T>?,
                baseDao: ApiClientBase
            ): Builder<T> = Builder(retrofitCall, callback ?: NoOpCallback(), baseDao)

            fun <T : Response> createSuspendable(
                retrofitCall: Call<T>,
                baseDao: ApiClientBase
            ): Builder<T> = Builder(retrofitCall, ContinuationAdapter(), baseDao)
        }
    }

    private class ContinuationAdapter<T : Response> : ResponseCallback<T> {
        lateinit var continuation: Continuation<Result<T, ApiException>>

        override fun onSuccess(t: T) {
            continuation.resumeWith(kotlin.Result.success(Success(t)))
        }

        override fun onError(error: ApiException) {
            continuation.resumeWith(kotlin.Result.success(Failure(error)))
        }
    }

    private class NoOpCallback<T : Response> : ResponseCallback<T> {
        override fun onSuccess(t: T) {
        }

        override fun onError(error: ApiException) {
        }
    }
}
