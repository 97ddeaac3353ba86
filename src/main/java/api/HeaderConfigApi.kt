/*
 * Fetches the header configuration for a given screen context, returning a HeaderConfiguration or
 * an ApiException.
 */
package api

import app.api.ApiException
import app.request.ScreenContext
import vallarel.sdk.domain.entities.config.HeaderConfiguration
import result.Result

interface HeaderConfigApi {
    suspend fun fetchHeaderConfiguration2(useCase: ScreenContext): Result<HeaderConfiguration, ApiException>
}
