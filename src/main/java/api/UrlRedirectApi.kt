package api

import app.api.ApiException2
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result

/**
 * Fire-and-record calls. Success yields Unit.
 */
interface UrlRedirectApi {
    suspend fun trackUrlClick(url: WebUrl): Result<Unit, ApiException2>
    suspend fun trackUrlView(url: WebUrl): Result<Unit, ApiException2>
}
