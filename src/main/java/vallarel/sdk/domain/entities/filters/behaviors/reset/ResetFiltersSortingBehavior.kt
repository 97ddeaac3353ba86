/*
 * Resets a filter group to a sorting default and carries that default through a Parcel. reset
 * removes every currently selected filter, then selects the filter whose value equals
 * defaultOrderBy. The creator rebuilds the behavior from the single string that writeToParcel
 * writes.
 */
package vallarel.sdk.domain.entities.filters.behaviors.reset

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.filters.FilterGroup

class ResetFiltersSortingBehavior(private val defaultOrderBy: String) : ResetFiltersBehavior {

    override fun reset(filterGroup: FilterGroup) {
        filterGroup.selectedFilters
            .forEach { selectedFilter ->
                filterGroup.removeSelectedFilter(selectedFilter)
            }
        filterGroup.filters
            .first { it.value == defaultOrderBy }
            .let { defaultSortFilter -> filterGroup.addSelectedFilter(defaultSortFilter) }
    }

    private class SortingBehaviorCreator : Parcelable.Creator<ResetFiltersSortingBehavior> {

        override fun newArray(size: Int) = arrayOfNulls<ResetFiltersSortingBehavior?>(size)

        override fun createFromParcel(parcel: Parcel) = ResetFiltersSortingBehavior(
            defaultOrderBy = parcel.readString()!!
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultOrderBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetFiltersSortingBehavior> = SortingBehaviorCreator()
    }
}
