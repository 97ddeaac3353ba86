/*
 * Loads server-defined screens: category navigation for a web URL, and home sections either from
 * the settings call or from an API-defined request. Both of those calls yield HomeSections, or an
 * ApiException on failure.
 */
package api

import app.api.ApiException
import categorynavigation.CategoryNavigation
import app.home.sections.HomeSections
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import result.Result

interface RequestApi {
    suspend fun getDetailsByUrl(url: WebUrl): Result<CategoryNavigation, ApiException>

    suspend fun getSettings(): Result<HomeSections, ApiException>

    suspend fun getRequestResult(request: ApiDefinedRequest): Result<HomeSections, ApiException>
}
