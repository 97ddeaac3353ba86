package app.deeplink.filters

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

/**
 * Builds the filters that a [RestAction] applies: its filters (id not -1), each with the custom
 * range stored under its id, then the range-only entries whose key is a number not among them.
 * Null when nothing is applied: no filters and no price bounds.
 */
object FiltersSnapshotMapper {
    fun toFiltersSnapshot(restModel: RestAction): FiltersSnapshot? {
        val extras = restModel.extras ?: return null
        val ranges = extras.customRange.orEmpty()
        val filters = extras.filters.orEmpty().filterNotNull().filter { it.id != -1L }
        val filterIds = filters.map { it.id }.toSet()

        val fromFilters = filters.map { filter ->
            val range = ranges[filter.id.toString()]
            AppliedFilter(filter.id, filter.name?.text.orEmpty(), range?.min, range?.max)
        }
        val fromRanges = ranges.mapNotNull { (key, range) ->
            val id = key.toLongOrNull() ?: return@mapNotNull null
            if (range != null && id !in filterIds) AppliedFilter(id, "", range.min, range.max) else null
        }
        val appliedFilters = fromFilters + fromRanges

        // Negative or missing bounds become -1, the snapshot's "no bound".
        val min = extras.priceMin?.takeIf { it >= 0 }?.toFloat() ?: -1f
        val max = extras.priceMax?.takeIf { it >= 0 }?.toFloat() ?: -1f

        return if (appliedFilters.isEmpty() && min == -1f && max == -1f) {
            null
        } else {
            FiltersSnapshot(appliedFilters = appliedFilters, priceMin = min, priceMax = max)
        }
    }
}
