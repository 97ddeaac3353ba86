/*
 * Reads content sections and marks them as viewed. Banners are chosen by client capabilities, and
 * a single section is found by both id and code. Marking a section viewed returns only
 * EmptyObject.
 */
package api

import app.api.ApiException
import app.api.EmptyObject
import app.home.sections.HomeSectionsBundle
import app.request.ClientCapabilities
import vallarel.sdk.domain.entities.section.ContentSection
import result.Result

interface ContentSectionApi {
    suspend fun markSectionViewed(id: String): Result<EmptyObject, ApiException>
    suspend fun fetchSectionBanners(useCase: ClientCapabilities): Result<HomeSectionsBundle, ApiException>
    suspend fun fetchSectionByCode(id: String, code: String): Result<ContentSection, ApiException>
}
