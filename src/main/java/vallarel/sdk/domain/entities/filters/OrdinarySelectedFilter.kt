/*
 * Represents a plain selected filter tied to one filter type through baseObjectId. applyTo removes
 * that type's entries from the applied filters. The id, label and exclude list are parceled in
 * that order so CREATOR can read them back.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class OrdinarySelectedFilter(
    private val baseObjectId: Long,
    override val label: String,
    private val excludeList: List<String>
) : SelectedFilter() {
    override val typeId: Long
        get() = baseObjectId

    override fun applyTo(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        var snapshot = filtersSnapshot

        // The snapshot is copied only when the type is applied; otherwise the same object the
        // caller passed is returned. For example, applied ids 3 and 5 with typeId 3 yield a copy
        // holding just 5.
        if (filtersSnapshot.hasAppliedFilter(typeId)) {
            snapshot = FiltersSnapshotCopier.copy(filtersSnapshot)
            snapshot.setAppliedFilters(snapshot.appliedFilters().filter {
                it.baseObjectId() != typeId
            }.toMutableList())
        }

        return snapshot
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeString(label)
        parcel.writeStringList(excludeList)
    }

    companion object CREATOR : Parcelable.Creator<OrdinarySelectedFilter> {
        override fun createFromParcel(parcel: Parcel): OrdinarySelectedFilter {
            return OrdinarySelectedFilter(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<OrdinarySelectedFilter?> {
            return arrayOfNulls(size)
        }
    }
}
