/*
 * Holds the current filters snapshot and a sheet state for each filter group. Call withSnapshot
 * before reading filtersSnapshot, because the lateinit property throws until it is set.
 */
package app.filters.state

import app.filters2.SheetState
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

class FiltersStateStore {

    lateinit var filtersSnapshot: FiltersSnapshot
        private set
    val states: MutableMap<Long, SheetState> = mutableMapOf()

    /**
     * A second state for the same group id replaces the first.
     */
    fun putState(filterGroupId: Long, state: SheetState) {
        this.states[filterGroupId] = state
    }

    fun withSnapshot(snapshot: FiltersSnapshot) = this.apply {
        this@FiltersStateStore.filtersSnapshot = snapshot
    }
}
