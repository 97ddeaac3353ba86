/*
 * Defines a quick filter that, when applied, removes the applied filters carrying its id from a
 * filters snapshot, and parcels its id, label, exclude list and optional bounds. apply returns the
 * same snapshot instance unless the snapshot reports a filter, a minimum or a maximum for this id.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import d20.s_2

class CustomQuickFilter(
    override val id: Long,
    override val label: String,
    override val excludeList: List<String>,
    private val lowerBound: Double?,
    private val upperBound: Double?
) : QuickFilter() {

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        if (
            filtersSnapshot.hasFilter(id) ||
            filtersSnapshot.hasMinValue(id) ||
            filtersSnapshot.hasMaxValue(id)
        ) {
            // The edit is made on the object returned by FiltersSnapshotCopier.copy;
            // appliedFilters becomes s_2.e1 of the list without entries whose id matches, e.g. ids
            // [3, 7, 3] with id 3 leave [7] before that call.
            return FiltersSnapshotCopier.copy(filtersSnapshot).apply {
                appliedFilters = s_2.e1(appliedFilters
                    .filter { it.id != id }
                )
            }
        }
        return filtersSnapshot
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(label)
        out.writeStringList(excludeList)
        // Each nullable bound is written as a 1/0 flag followed by the double only when present;
        // createFromParcel reads the flag first and yields null on 0.
        if (lowerBound != null) {
            out.writeInt(1)
            out.writeDouble(lowerBound)
        } else {
            out.writeInt(0)
        }
        if (upperBound != null) {
            out.writeInt(1)
            out.writeDouble(upperBound)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomQuickFilter> {
            override fun createFromParcel(parcel: Parcel): CustomQuickFilter {
                // Constructor arguments are evaluated left to right, so the reads happen in
                // exactly the order writeToParcel wrote them.
                return CustomQuickFilter(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null
                )
            }

            override fun newArray(size: Int): Array<CustomQuickFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
