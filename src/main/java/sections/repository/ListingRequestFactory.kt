/*
 * Builds the listing request used by the offers and SKU repositories. Every request embeds
 * manufacturer and includes thumbnail variations and category. Every request also carries the
 * keywords, the page and the flag saying whether the user changed filters. Meta keys, category,
 * filters and url params are added only when they apply.
 */
package sections.repository

import app.request.ListingRequest
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.router.LoopbackUrlParams

class ListingRequestFactory {
    companion object {
        private const val META_MANUFACTURERS_KEY = "manufacturers"
        private const val EMBED_MANUFACTURER = "manufacturer"
        private const val INCLUDE_THUMBNAIL_VARIATIONS = "thumbnail_variations"
        private const val INCLUDE_CATEGORY = "category"
        private const val META_FILTERS_KEY = "filter_groups"
        private const val META_AVAILABLE_FILTERS_KEY = "available_filters"
        private const val META_FILTERS_APPLIED = "applied_filters"
        private const val META_PRICE_FILTERS_APPLIED = "applied_price_filters"
    }

    fun buildRequest(
        categoryId: Long? = null,
        isUpdateFilters: Boolean,
        page: Int,
        filters: FiltersSnapshot?,
        keywords: ListingKeywords?,
        urlParams: LoopbackUrlParams? = null
    ): ListingRequest {
        val builder = ListingRequest.Builder()
            .embed(listOf(EMBED_MANUFACTURER))
            .include(
                listOf(
                    INCLUDE_THUMBNAIL_VARIATIONS,
                    INCLUDE_CATEGORY
                )
            )
            .keywords(keywords)
            .userChangedFilters(isUpdateFilters)
            .page(page)
        // A category id is passed to the builder as its cursor mark. With no category id, as in
        // the offers request, no cursor mark is set.
        categoryId?.let {
            builder.cursorMark(categoryId)
        }
        // Filter and manufacturer meta is only requested with the first page
        if (page == 1) {
            // Any other page value, such as 2 or 0, adds none of these five meta keys.
            val includeMetaBuilder = listOf(
                META_MANUFACTURERS_KEY,
                META_FILTERS_KEY,
                META_AVAILABLE_FILTERS_KEY,
                META_FILTERS_APPLIED,
                META_PRICE_FILTERS_APPLIED
            )

            builder.includeMeta(includeMetaBuilder)
        }

        // Filters and url params are set only when they are non-null. Offers requests never pass
        // url params, so for them that field stays at the null default.
        filters?.let { builder.filters(it) }
        urlParams?.let { builder.urlParams(it) }

        return builder.build()
    }
}
