/*
 * Executes an API-defined request and returns its structured sections or an ApiException.
 */
package api

import app.api.ApiException
import app.sections.StructuredSections
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import result.Result

interface RequestApi2 {
    suspend fun executeRequest(request: ApiDefinedRequest): Result<StructuredSections, ApiException>
}
