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
import vallarel.sdk.data.rest.response.Response

abstract class AbstractRemoteDataSource(protected val dao: ApiClientBase) {
    /**
     * Runs the call and maps the parsed response through block. Transport or API errors pass
     * through as Failure, and block is not called for them.
     */
    protected suspend fun <T : Response, R> executeRequestWithNoResultHandler(
        retrofitCall: Call<T>,
        mustBeLoggedIn: Boolean = false,
        responseDelegate: BaseResponseHandler<T>? = null,
        mustClearCache: Boolean = false,
        errorHandler: ErrorMapper? = null,
        block: suspend (responseData: T) -> R?,
    ): Result<R, ApiException> {
        return ApiRequest.Factory.create(retrofitCall, dao)
            .requiresFullToken(mustBeLoggedIn)
            .responseDelegate(responseDelegate)
            .errorHandler(errorHandler)
            .apply {
                // Forced refresh is applied only when asked, so by default the request is left to
                // the builder's own caching behaviour.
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
     * For calls whose body is not needed: any success collapses to EmptyObject, and failures pass
     * through unchanged.
     */
    protected suspend fun <T : Response> submitRequest(
        retrofitCall: Call<T>,
        mustBeLoggedIn: Boolean = false,
        responseDelegate: BaseResponseHandler<T>? = null,
        errorHandler: ErrorMapper? = null,
    ): Result<EmptyObject, ApiException> =
        ApiRequest.Factory
            .create(retrofitCall, dao)
            .requiresFullToken(mustBeLoggedIn)
            .responseDelegate(responseDelegate)
            .errorHandler(errorHandler)
            .executeSuspend()
            .flatMap { Success(EmptyObject) }
}
