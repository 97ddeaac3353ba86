/*
 * Resets a FilterGroup by deselecting every filter, then reselecting the available filters whose
 * ids are in the preselected list. That id list is the only state. It is parcelled as a count
 * followed by each id. ParcelCreator reads it back in the same order, and Android finds it through
 * the CREATOR field.
 */
package vallarel.sdk.domain.entities.filters.behaviors.reset

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.filters.group.FilterGroup

class ResetFiltersDefaultBehavior(private val preselectedFilterIds: List<Long> = listOf()) : ResetFiltersBehavior {

    override fun apply(filterGroup: FilterGroup) {
        val allFilters = filterGroup.allFilters()
        allFilters.forEach {
            filterGroup.deselectFilter(it)
        }

        // Select again the filters whose ids were preselected
        if (!preselectedFilterIds.isEmpty()) {
            // Only filters returned by availableFilters can be reselected, so an id with no
            // matching available filter is ignored. Duplicate ids still select a filter only once.
            val filtersToSelect = filterGroup.availableFilters()
                    .filter { preselectedFilterIds.contains(it.id()) }
            filtersToSelect
                    .forEach { filterGroup.selectFilter(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size comes first so createFromParcel knows how many longs to read.
        out.writeInt(preselectedFilterIds.size)
        preselectedFilterIds.forEach { out.writeLong(it) }
    }

    class ParcelCreator : Parcelable.Creator<ResetFiltersDefaultBehavior> {

        override fun createFromParcel(parcel: Parcel): ResetFiltersDefaultBehavior {
            val listSize = parcel.readInt()
            val listFilterIds = mutableListOf<Long>()
            for (i in 0 until listSize) {
                listFilterIds.add(parcel.readLong())
            }
            return ResetFiltersDefaultBehavior(listFilterIds)
        }

        override fun newArray(size: Int): Array<ResetFiltersDefaultBehavior?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ResetFiltersDefaultBehavior> = ParcelCreator()
    }
}
