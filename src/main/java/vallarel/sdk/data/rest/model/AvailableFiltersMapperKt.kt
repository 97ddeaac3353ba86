/*
 * Copies filters and links unchanged into the domain AvailableFilters type of the same name.
 */
package vallarel.sdk.data.rest.model

fun AvailableFilters.toAvailableFilters(
): vallarel.sdk.domain.entities.filters.AvailableFilters =
    vallarel.sdk.domain.entities.filters.AvailableFilters(
        filters = filters,
        links = links
    )
