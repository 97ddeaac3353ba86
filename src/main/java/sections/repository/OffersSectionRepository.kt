/*
 * Loads an offers section from the profile gateway, using a listing request built from the cached
 * filters and keywords. The request has no category or url params.
 */
package sections.repository

import api.ProfileGateway
import app.api.ApiException
import app.content.Load
import app.home.sections.SectionsWithExtras
import app.listing.sections.ListingStateBuilder
import result.Result

class OffersSectionRepository(
    private val offersDataSource: ProfileGateway,
    private val useCaseFactory: ListingRequestFactory
) : SectionRepository {

    override suspend fun loadSection(
        load: Load,
        cache: ListingStateBuilder
    ): Result<SectionsWithExtras, ApiException> {
        // A load with no page asks for page 1, and a refresh load marks the filters as changed by
        // the user.
        val request = useCaseFactory.buildRequest(
            page = (load.page ?: 1),
            isUpdateFilters = load.isRefresh,
            filters = cache.filters,
            keywords = cache.keywords
        )
        return offersDataSource.fetchProfile(request)
    }

    override fun getSupportedFeatures(): Set<SectionFeature> {
        return setOf(SectionFeature.SUPPORT_FILTERS)
    }
}
