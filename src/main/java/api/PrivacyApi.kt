/*
 * Reads the privacy segments for a BaseRequest and updates privacy consent with a
 * PrivacyConsentUseCase; on success the update yields only an EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.BaseRequest
import app.request.PrivacyConsentUseCase
import vallarel.sdk.domain.entities.privacy.PrivacySegment
import result.Result

interface PrivacyApi {
    suspend fun getPrivacySegments(useCase: BaseRequest): Result<List<PrivacySegment>, ApiException>

    suspend fun updatePrivacySettings(useCase: PrivacyConsentUseCase): Result<EmptyObject, ApiException>
}
