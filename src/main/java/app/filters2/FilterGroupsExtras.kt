/*
 * Carries the optional submit and clear buttons, the total result count and a filters snapshot
 * that accompany filter groups.
 */
package app.filters2

import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

data class FilterGroupsExtras(
    val submitButton: ThemedButton?,
    val clearButton: ThemedButton?,
    val totalResults: Int,
    val filtersSnapshot: FiltersSnapshot,
)
