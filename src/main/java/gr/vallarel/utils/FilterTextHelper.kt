/*
 * Static helpers for filter display: one checks whether a color filter group's first filter has a
 * color hex, the other joins filters into a comma-separated string.
 */
package gr.vallarel.utils

import android.text.TextUtils
import vallarel.sdk.data.rest.model.Filter
import vallarel.sdk.data.rest.model.FilterGroup

object FilterTextHelper {
    @JvmStatic
    fun hasSelectedFilter(filterGroup: FilterGroup): Boolean {
        if (!filterGroup.color) {
            return false
        }
        val filters = filterGroup.filters
        if (filters.isEmpty()) {
            return false
        }
        return filters[0].hasColorHex()
    }

    fun joinFilters(selectedFilters: List<Filter>?): String {
        // The !! throws on a null list; each filter is rendered through its toString.
        return TextUtils.join(", ", selectedFilters!!)
    }
}
