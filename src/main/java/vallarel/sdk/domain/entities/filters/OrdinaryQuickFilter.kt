/*
 * A quick filter tied to one filter id; applying it takes that id out of a snapshot's applied
 * filters. It parcels id, label and exclude list in that order, and the CREATOR reads them back in
 * the same order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class OrdinaryQuickFilter(
    override val filterId: Long,
    override val label: String,
    override val excludeList: List<String>
) : QuickFilter() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdinaryQuickFilter> {
            override fun createFromParcel(source: Parcel) = OrdinaryQuickFilter(
                filterId = source.readLong(),
                label = source.readString()!!,
                excludeList = source.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<OrdinaryQuickFilter?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(filterId)
        writeString(label)
        writeStringList(excludeList)
    }

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        var tempSnapshot = filtersSnapshot
        // When the id is absent, the passed snapshot is returned as is. Otherwise the filtering
        // works on the result of FiltersSnapshotCopier, and every entry with a matching id is
        // dropped, duplicates included.
        if (tempSnapshot.containsFilter(filterId)) {
            tempSnapshot = FiltersSnapshotCopier.copy(tempSnapshot)
            tempSnapshot.appliedFilters = tempSnapshot.appliedFilters.filterNot {
                it.filterId == filterId
            }.toList()
        }

        return tempSnapshot
    }
}
