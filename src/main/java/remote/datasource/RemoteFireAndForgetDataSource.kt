/*
 * Reports URL clicks and views as fire-and-forget requests. Each method sends the URL's raw value
 * to one client endpoint and ignores the response body. A success becomes Success(Unit), so
 * callers learn only whether the request succeeded.
 */
package remote.datasource

import api.UrlRedirectApi
import app.api.ApiException
import app.api.request.ApiClientBase
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.domain.entities.common.WebUrl

class RemoteFireAndForgetDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao),
    UrlRedirectApi {

    override suspend fun trackUrlClick(
        url: WebUrl
    ): Result<Unit, ApiException> {
        val result = dao.endpoints.postFireAndForget(url.value).executeRequestWithDefaults {}
        // A Failure is returned unchanged, which keeps the ApiException from the request.
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
    }

    override suspend fun trackUrlView(url: WebUrl): Result<Unit, ApiException> {
        // Same shape as trackUrlClick, but sent through deleteFireAndForget instead of
        // postFireAndForget.
        val result = dao.endpoints.deleteFireAndForget(url.value).executeRequestWithDefaults {}
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> result
        }
    }
}
