package app.filters.price

import vallarel.sdk.domain.entities.filters.group.FilterGroup

/**
 * The progress (on the availability tick bar) of the currently selected filter.
 *
 * @param filterGroup the filter group for which we want to compute the progress (availability)
 * @return the selected filter index. If no filter is selected, it defaults to the progress of the first filter
 */
fun availabilityProgress(filterGroup: FilterGroup): Int = filterGroup.availabilityProgress

/**
 * Index of the first selected filter; with none selected it is 0, so the bar rests on the first
 * tick.
 */
private val FilterGroup.availabilityProgress: Int
    get() = filters.indexOfFirst { it.isSelected }.let { if (it == -1) null else it } ?: 0
