/*
 * Turns Retrofit calls into suspendable requests on the shared dao client and returns Result<R,
 * ApiException> to subclasses. Every helper ends in executeRequestWithNoResultHandler or
 * submitRequest, which configure ApiRequest.Builder.createSuspendable with the login requirement,
 * response delegate and error mapper, then call executeSuspend. The first hands the parsed
 * response to a mapping block and the second discards it. The Defaults variants and Call
 * extensions mostly rename or reorder those arguments, but executeRequestWithDefaults can also
 * wrap the error mapper so that a 404 becomes a no-results failure.
 */
package remote.datasource

import app.api.ApiException
import app.api.ApiRequest
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.errormapping.BaseResponseHandler
import app.errormapping.ErrorMapper
import result.Failure
import result.Result
import result.Success
import result.flatMap
import retrofit2.Call
import vallarel.sdk.data.rest.model.SKZError
import vallarel.sdk.data.rest.response.Response

/**
 * dao is protected so that subclasses can build their calls from dao.endpoints before passing them
 * to these helpers.
 */
abstract class AbstractRemoteDataSource(protected val dao: ApiClientBase) {
    /**
     * flatMap hands the parsed response to block, and block's value becomes the success. Because
     * block may return null, a mapping that finds nothing usable turns into an
     * ApiException.noResults() failure instead of a success holding null.
     */
    protected suspend fun <T : Response, R> executeRequestWithNoResultHandler(
        retrofitCall: Call<T>,
        mustBeLoggedIn: Boolean = false,
        responseDelegate: BaseResponseHandler<T>? = null,
        mustClearCache: Boolean = false,
        errorHandler: ErrorMapper? = null,
        block: suspend (responseData: T) -> R?,
    ): Result<R, ApiException> {
        // All builder options must be set before executeSuspend, because that call runs the
        // request with whatever the builder holds at that point.
        return ApiRequest.Builder.createSuspendable(retrofitCall, dao)
            .requiresFullToken(mustBeLoggedIn)
            .responseDelegate(responseDelegate)
            .errorHandler(errorHandler)
            .apply {
                // forceRefresh is applied only when mustClearCache is true, so by default the
                // builder keeps its own refresh behaviour.
                if (mustClearCache) {
                    forceRefresh()
                }
            }.executeSuspend()
            .flatMap {
                // A null result from the block is reported as "no results".
                block(it)?.let { r -> Success(r) } ?: Failure(ApiException.noResults())
            }
    }

    /**
     * The response body is ignored. Any successful execution maps to EmptyObject, and no
     * no-results check is made, so callers only learn whether the request succeeded. This path
     * offers no cache-clearing option.
     */
    protected suspend fun <T : Response> submitRequest(
        retrofitCall: Call<T>,
        mustBeLoggedIn: Boolean = false,
        responseDelegate: BaseResponseHandler<T>? = null,
        errorHandler: ErrorMapper? = null,
    ): Result<EmptyObject, ApiException> =
        ApiRequest.Builder
            .createSuspendable(retrofitCall, dao)
            .requiresFullToken(mustBeLoggedIn)
            .responseDelegate(responseDelegate)
            .errorHandler(errorHandler)
            .executeSuspend()
            .flatMap { Success(EmptyObject) }

    /**
     * submitRequest with the default error handling: a success is EmptyObject.
     */
    protected suspend fun <T : Response> submitRequestWithDefaults(
        call: Call<T>,
        mustBeLoggedIn: Boolean = false,
        responseHandler: BaseResponseHandler<T>? = null,
    ): Result<EmptyObject, ApiException> = submitRequest(call, mustBeLoggedIn, responseHandler)

    /**
     * The JvmName is required because the receiver becomes the first JVM parameter. Without it
     * this extension would have the same JVM signature (Call, Boolean, BaseResponseHandler) as the
     * member submitRequestWithDefaults.
     */
    @JvmName("submitCallWithDefaults")
    protected suspend fun <T : Response> Call<T>.submitRequestWithDefaults(
        isAuthorizedRequest: Boolean = false,
        responseHandler: BaseResponseHandler<T>? = null,
    ): Result<EmptyObject, ApiException> = submitRequest(this, isAuthorizedRequest, responseHandler)

    /**
     * Runs the call with the given error mapper and maps the parsed response through
     * successMapper. With treat404ResponseAsEmpty a 404 reply ends as a NO_RESULTS failure instead
     * of the mapper's error.
     */
    protected suspend fun <T : Response, R> executeRequestWithDefaults(
        request: Call<T>,
        treat404ResponseAsEmpty: Boolean = false,
        mustBeLoggedIn: Boolean = false,
        errorMapper: ErrorMapper? = null,
        successMapper: suspend (T) -> R?,
    ): Result<R, ApiException> {
        // Example: with treat404ResponseAsEmpty true, a 404 error maps to noResults. A 500 error,
        // or one with no status, goes to errorMapper, which yields null when no errorMapper was
        // given. With the flag false, errorMapper is used as is.
        val mapper = if (!treat404ResponseAsEmpty) errorMapper else object : ErrorMapper() {
            override fun mapError(error: SKZError?): ApiException? =
                if (error?.statusCode == 404) ApiException.noResults() else errorMapper?.mapError(error)
        }
        // Named arguments skip responseDelegate and mustClearCache, so this path never uses a
        // response delegate or forces a refresh.
        return executeRequestWithNoResultHandler(request, mustBeLoggedIn, errorHandler = mapper, block = successMapper)
    }

    /**
     * executeRequestWithNoResultHandler on this call; a user action forces a refresh.
     */
    @JvmName("executeCallWithDefaults")
    protected suspend fun <T : Response, R> Call<T>.executeRequestWithDefaults(
        isAuthorizedRequest: Boolean = false,
        isUserAction: Boolean = false,
        errorMapper: ErrorMapper? = null,
        responseHandler: BaseResponseHandler<T>? = null,
        requestBody: suspend (T) -> R?,
    ): Result<R, ApiException> =
        executeRequestWithNoResultHandler(this, isAuthorizedRequest, responseHandler, isUserAction, errorMapper, requestBody)
}
