/*
 * A quick filter for a single manufacturer id that, when applied, removes that manufacturer from a
 * snapshot. It parcels its id followed by its label.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class ManufacturerQuickFilter(private var filterId: Long, override val label: String) : QuickFilter() {

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        var snapshot = filtersSnapshot
        // If the manufacturer is absent, the same snapshot instance is returned. Otherwise a copy
        // is made first, so the caller's snapshot is untouched, and every entry with this id is
        // dropped from the copy.
        if (snapshot.hasManufacturer(this.id)) {
            snapshot = FiltersSnapshotCopier.copy(snapshot)
            snapshot.updateManufacturers(snapshot.manufacturers.filterNot { it.id == this.id })
        }

        return snapshot
    }

    override fun getId(): Long = filterId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(filterId)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerQuickFilter> = ManufacturerQuickFilterCreator()
    }
}

private class ManufacturerQuickFilterCreator : Parcelable.Creator<ManufacturerQuickFilter> {
    override fun createFromParcel(source: Parcel) = ManufacturerQuickFilter(source.readLong(), source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<ManufacturerQuickFilter>(size)
}
