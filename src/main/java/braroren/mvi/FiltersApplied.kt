package braroren.mvi

import vallarel.sdk.domain.entities.filters.FiltersSnapshot

/** The filters were submitted: the listing reloads with this snapshot. */
class FiltersApplied(val filtersSnapshot: FiltersSnapshot) : BraroRenEffect
