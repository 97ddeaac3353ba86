/*
 * Reports clicks and views on a web URL; both return Unit on success or an ApiException.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.common.WebUrl
import result.Result

interface UrlRedirectApi {
    suspend fun trackUrlClick(url: WebUrl): Result<Unit, ApiException>
    suspend fun trackUrlView(url: WebUrl): Result<Unit, ApiException>
}
