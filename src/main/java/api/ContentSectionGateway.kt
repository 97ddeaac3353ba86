/*
 * Suspending gateway for content sections that fetches the list, pushes order-pickup section
 * updates and triggers a refresh, each returning a Result with the payload or an ApiException.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import result.Result
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup

interface ContentSectionGateway {
    suspend fun fetchContentSections(): Result<List<ContentSection>, ApiException>
    suspend fun updateOrderPickupSections(sections: List<ContentSectionOrderPickup>): Result<EmptyObject, ApiException>
    suspend fun refreshContentSections(): Result<EmptyObject, ApiException>
}
