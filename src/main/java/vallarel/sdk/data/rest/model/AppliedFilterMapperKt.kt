/*
 * Maps an applied filter to the domain type, and null excludes become an empty list.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.filters.AppliedFilter

fun AppliedFiltersExtra.toAppliedFilter(): AppliedFilter =
    AppliedFilter(objectId, name, minValue, maxValue, excludes ?: listOf())
