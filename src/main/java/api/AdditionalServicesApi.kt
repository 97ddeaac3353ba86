/*
 * Fetches the additional services for a web URL in a suspending call, yielding them or an
 * ApiException.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.AdditionalServices
import result.Result

interface AdditionalServicesApi {
    suspend fun getAdditionalServices(url: WebUrl): Result<AdditionalServices, ApiException>
}
