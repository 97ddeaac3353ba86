/*
 * Command carrying a filters snapshot plus an optional category, keywords and loopback parameters;
 * categoryId is private but is still parceled and compared in equals.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.router.LoopbackUrlParams

@Parcelize
public data class ApplyFiltersAction(
    val filtersSnapshot: FiltersSnapshot,
    private val categoryId: Long? = null,
    val keywords: ListingKeywords? = null,
    val urlParams: LoopbackUrlParams? = null,
) : Command()
