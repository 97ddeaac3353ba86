package api

import app.api.ApiException2
import app.api.EmptyObject
import result.Result
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup

/**
 * Content sections come as a list; update and refresh only signal success via EmptyObject.
 */
interface ContentSectionGateway {
    suspend fun fetchContentSections(): Result<List<ContentSection>, ApiException2>
    /**
     * Takes the full list of order-pickup sections to send in one call.
     */
    suspend fun updateOrderPickupSections(sections: List<ContentSectionOrderPickup>): Result<EmptyObject, ApiException2>
    suspend fun refreshContentSections(): Result<EmptyObject, ApiException2>
}
