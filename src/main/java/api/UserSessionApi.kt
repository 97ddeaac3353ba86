/*
 * Ends the user session described by the request; success carries only EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.UserSessionRequest
import result.Result

interface UserSessionApi {
    suspend fun endSession(usecase: UserSessionRequest): Result<EmptyObject, ApiException>
}
