/*
 * Fetches notifications and their count with a SectionsRequest. Both calls share the same request
 * type and the same result type, SectionsWithExtras, instead of returning a plain number for the
 * count.
 */
package api

import app.api.ApiException
import app.request.SectionsRequest
import app.home.sections.SectionsWithExtras
import result.Result

interface NotificationApi {
    suspend fun fetchNotificationCount(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException>

    suspend fun fetchNotifications(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException>
}
