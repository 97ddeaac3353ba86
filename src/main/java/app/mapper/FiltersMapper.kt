/*
 * Builds a FiltersSnapshot from a listing response's Meta and the known filter groups.
 * buildFiltersSnapshot creates one empty snapshot and passes it through private apply steps, and
 * each step mutates it in place. Applied and custom filters both append to the same appliedFilters
 * list. Their order in the result therefore follows the call order: applied ones first, then
 * custom ranges.
 */
package app.mapper

import app.filters2.FilterType
import vallarel.sdk.data.rest.model.AppliedFilters
import vallarel.sdk.data.rest.model.AppliedPriceFilters
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.toAppliedFilter
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.filters.AvailableFilters
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.filters.group.FilterGroup

object FiltersMapper {

    @JvmStatic
    fun buildFiltersSnapshot(
        meta: Meta,
        filterGroups: List<FilterGroup>
    ): FiltersSnapshot {
        // Every apply step below writes into this one instance, so the steps share state through
        // it.
        val domainSnapshot = FiltersSnapshot()

        applyAppliedFilters(
            snapshot = domainSnapshot,
            restAppliedFilters = meta.appliedFilters
        )

        applyPreselectedFilters(
            snapshot = domainSnapshot,
            restPreselectedFilters = meta.preselectedFilters
        )

        applyPriceFilters(
            snapshot = domainSnapshot,
            filterGroups = filterGroups,
            appliedPriceFilters = meta.appliedPriceFilters
        )

        // Runs after applyAppliedFilters, so custom ranges land behind the applied filters in
        // appliedFilters.
        applyCustomFilters(
            snapshot = domainSnapshot,
            restAppliedFilters = meta.appliedFilters
        )

        // Available filters are derived from the same Meta through AvailableFiltersMapper and set
        // last.
        applyAvailableFilters(
            snapshot = domainSnapshot,
            availableFilters = AvailableFiltersMapper.toAvailableFilters(meta)
        )

        return domainSnapshot
    }

    private fun applyAppliedFilters(
        snapshot: FiltersSnapshot,
        restAppliedFilters: AppliedFilters
    ) {
        // With no filter ids nothing is appended, even if filtersExtra has entries.
        if (restAppliedFilters.filters.isEmpty()) {
            return
        }

        // Without extras, each id becomes an AppliedFilter with an empty name. With extras, the
        // extras are used instead of the plain ids, not alongside them.
        if (restAppliedFilters.filtersExtra.isNullOrEmpty()) {
            (snapshot.appliedFilters as MutableList<AppliedFilter>) += restAppliedFilters.filters.map {
                AppliedFilter(
                    baseObjectId = it,
                    name = ""
                )
            }
            return
        }

        (snapshot.appliedFilters as MutableList<AppliedFilter>) += restAppliedFilters.filtersExtra.map { it.toAppliedFilter() }
    }

    private fun applyAvailableFilters(
        snapshot: FiltersSnapshot,
        availableFilters: AvailableFilters
    ) {
        snapshot.availableFilters = availableFilters
    }

    private fun applyCustomFilters(
        snapshot: FiltersSnapshot,
        restAppliedFilters: AppliedFilters
    ) {
        // An empty customRange leaves appliedFilters as the previous steps left it.
        val hasCustomFilters = restAppliedFilters.customRange.isNotEmpty()
        if (!hasCustomFilters) return

        (snapshot.appliedFilters as MutableList<AppliedFilter>) += restAppliedFilters.customRange.map { it.toAppliedFilter() }
    }

    private fun applyPreselectedFilters(
        snapshot: FiltersSnapshot,
        restPreselectedFilters: List<Long>?
    ) {
        // A null or empty list leaves the snapshot's preselectedFilters untouched.
        val hasPreselectedFilters = !restPreselectedFilters.isNullOrEmpty()
        if (!hasPreselectedFilters) return

        snapshot.preselectedFilters = restPreselectedFilters
    }

    private fun applyPriceFilters(
        snapshot: FiltersSnapshot,
        filterGroups: List<FilterGroup>,
        appliedPriceFilters: AppliedPriceFilters
    ) {
        // Picks the first PRICE-group filter whose bounds, converted to Float, equal the applied
        // ones exactly. For example, applied 10..50 matches only a filter with priceMin 10 and
        // priceMax 50.
        val groupFilters = filterGroups.find { it.type == FilterType.PRICE }?.filters?.firstOrNull {
            it.priceMin?.value?.toFloat() == appliedPriceFilters.minPrice && it.priceMax?.value?.toFloat() == appliedPriceFilters.maxPrice
        }

        // 0L is stored when there is no PRICE group or no filter with matching bounds.
        snapshot.appliedPriceFilterId = groupFilters?.id ?: 0L

        // priceMin and priceMax are set only when present, so otherwise the snapshot keeps
        // whatever it already holds.
        if (appliedPriceFilters.hasMinPrice()) {
            snapshot.priceMin = appliedPriceFilters.minPrice.toFloat()
        }

        if (appliedPriceFilters.hasMaxPrice()) {
            snapshot.priceMax = appliedPriceFilters.maxPrice.toFloat()
        }
    }
}
