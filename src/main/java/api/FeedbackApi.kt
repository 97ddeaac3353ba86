/*
 * Sends feedback described by a FloatingPromoRequest; success carries only an EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.FloatingPromoRequest
import result.Result

interface FeedbackApi {
    suspend fun sendFeedback(useCase: FloatingPromoRequest): Result<EmptyObject, ApiException>
}
