/*
 * Loads SKU sections from the SKU API for the cached category. The listing request also carries
 * the cached filters and keywords and the load's url params, and it declares filter support.
 */
package sections.repository

import api.SkuApi
import app.api.ApiException
import app.content.Load
import app.home.sections.SectionsWithExtras
import app.listing.sections.ListingStateBuilder
import result.Result

class SkuSectionRepository(
    private val skuDataSource: SkuApi,
    private val useCaseFactory: ListingRequestFactory
) : SectionRepository {

    override suspend fun loadSection(
        load: Load,
        cache: ListingStateBuilder
    ): Result<SectionsWithExtras, ApiException> {
        // A null cached category id throws IllegalArgumentException before any request is built.
        val categoryId =
            requireNotNull(cache.categoryId) { "Category Id is missing" }
        // The page defaults to 1 when the load has none.
        val request = useCaseFactory.buildRequest(
            categoryId = categoryId,
            isUpdateFilters = load.isRefresh,
            page = load.page ?: 1,
            filters = cache.filters,
            urlParams = load.urlParams,
            keywords = cache.keywords
        )
        return skuDataSource.fetchSkuAvailability(request)
    }

    override fun getSupportedFeatures(): Set<SectionFeature> {
        return setOf(SectionFeature.SUPPORT_FILTERS)
    }
}
