package sections.repository

import api.NotificationApi
import app.api.ApiException
import app.content.Load
import app.home.sections.SectionsWithExtras
import app.listing.sections.ListingStateBuilder
import app.request.SectionsRequest
import result.Result
import vallarel.sdk.domain.entities.listing.ListingTerm

/**
 * Loads listing sections from cached terms and filters and supports the cart overview.
 */
class ListingSectionRepository (
    private val sectionsDataSource: NotificationApi
) : SectionRepository {

    override suspend fun loadSection(
        load: Load,
        cache: ListingStateBuilder
    ): Result<SectionsWithExtras, ApiException> {
        val request = SectionsRequest.SectionsRequestBuilder()
            .page(load.page ?: 1)
            .extraParams(buildQuery(cache.keywords?.terms, cache.filters?.getSelectedFilterIds()))
            .build()
        return sectionsDataSource.fetchNotifications(request)
    }

    override fun getSupportedFeatures(): Set<SectionFeature> {
        return setOf(SectionFeature.CART_OVERVIEW)
    }

    // Listing terms and selected filter ids as extra query parameters
    private fun buildQuery(terms: List<ListingTerm>?, filterIds: List<Long>?): Map<String, String> {
        val query = mutableMapOf<String, String>()
        terms?.let { query.putAll(it.map { listingTerm -> listingTerm.key.value to listingTerm.value.value }) }

        // All ids share the single map key filter_ids[], so they go comma-separated in one value; a
        // term keyed filter_ids[] is replaced by them.
        filterIds?.takeIf { it.isNotEmpty() }?.let { query[CACHED_FILTER_IDS] = it.joinToString(",") }
        return query
    }

    private companion object {
        const val CACHED_FILTER_IDS = "filter_ids[]"
    }
}
