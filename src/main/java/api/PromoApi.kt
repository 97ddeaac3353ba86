/*
 * Fetches promo content sections based on the client's capabilities, returned as a Result.
 */
package api

import app.api.ApiException
import app.request.ClientCapabilities
import favorites.ContentSectionsBundle
import result.Result

interface PromoApi {
    suspend fun fetchPromo(useCase: ClientCapabilities): Result<ContentSectionsBundle, ApiException>
}
