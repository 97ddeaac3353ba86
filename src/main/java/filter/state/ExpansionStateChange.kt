/*
 * A FilterAction saying that the filter group with the given id should take a new SheetState, with
 * equality, hashing and text form written out by hand over those two fields.
 */
package filter.state

import app.filters2.SheetState

class ExpansionStateChange(filterGroupId: Long, newState: SheetState) : FilterAction {
    val filterGroupId: Long
    val newState: SheetState
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if ((other is ExpansionStateChange) == false) {
            return false
        }
        val expansionStateChange = other
        if (filterGroupId != expansionStateChange.filterGroupId) {
            return false
        }
        // newState is compared by reference, so two distinct SheetState instances that are equal
        // by equals still make the actions unequal.
        return if (newState !== expansionStateChange.newState) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result: Int = filterGroupId.hashCode()
        result = result * 31 + newState.hashCode()
        return result
    }

    override fun toString(): String = "ExpansionStateChange(filterGroupId=" + filterGroupId + ", newState=" + newState + ")"

    init {
        this.filterGroupId = filterGroupId
        this.newState = newState
    }
}
