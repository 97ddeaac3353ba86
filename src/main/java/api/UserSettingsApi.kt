/*
 * Updates user settings from an ImpressionTracking request; success returns only EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.ImpressionTracking
import result.Result

interface UserSettingsApi {
    suspend fun updateUserSettings(useCase: ImpressionTracking): Result<EmptyObject, ApiException>
}
