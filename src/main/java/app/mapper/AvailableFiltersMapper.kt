/*
 * Turns the availableFilters block of a response's Meta into the domain AvailableFilters through
 * the SDK's conversion extension.
 */
package app.mapper

import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.toAvailableFilters
import vallarel.sdk.domain.entities.filters.AvailableFilters

object AvailableFiltersMapper {
    @JvmStatic
    fun toAvailableFilters(meta: Meta): AvailableFilters =
        meta.availableFilters.toAvailableFilters()
}
