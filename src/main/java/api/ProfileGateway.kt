package api

import app.api.ApiException
import app.home.sections.SectionsWithExtras
import app.request.ListingRequest
import result.Result

/**
 * Profile screen data is returned as sections with extras, or an ApiException on failure.
 */
interface ProfileGateway {
    suspend fun fetchProfile(useCase: ListingRequest): Result<SectionsWithExtras, ApiException>
}
