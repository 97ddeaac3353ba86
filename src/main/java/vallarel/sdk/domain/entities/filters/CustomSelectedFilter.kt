/*
 * Represents a selected filter for a custom value or range, keyed by baseObjectId, with optional
 * min and max bounds. applyTo takes the snapshot's custom min, max or value for that type as its
 * cue to remove every applied filter of the same type from a copy, and otherwise returns the
 * snapshot as given. Each optional bound is parceled behind a 0 or 1 presence flag.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class CustomSelectedFilter(
    private val baseObjectId: Long,
    override val label: String,
    val excludeList: List<String>,
    val customMinValue: Double?,
    val customMaxValue: Double?
) : SelectedFilter() {

    override val typeId: Long
        get() = baseObjectId

    override fun applyTo(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        return if (filtersSnapshot.hasCustomMinValue(typeId)
            || filtersSnapshot.hasCustomMaxValue(typeId)
            || filtersSnapshot.hasCustomValue(typeId)) {

            // The applied list is replaced on the copy, not on the snapshot passed in. For
            // example, applied filters with base ids 4, 7 and 4, with typeId 4, leave only the
            // filter with id 7.
            val apply = FiltersSnapshotCopier.copy(filtersSnapshot)
            apply.setAppliedFilters(apply.appliedFilters().filterNot {
                it.baseObjectId() == typeId
            }.toMutableList())
            apply
        } else {
            filtersSnapshot
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(label)
        dest.writeStringList(excludeList)

        // A null bound becomes flag 0 with no double written. A value such as 12.5 becomes flag 1
        // followed by 12.5, which matches the when branches in createFromParcel.
        if (customMinValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(customMinValue)
        }

        if(customMaxValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(customMaxValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomSelectedFilter> {
        override fun createFromParcel(parcel: Parcel): CustomSelectedFilter {
            return CustomSelectedFilter(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<CustomSelectedFilter?> {
            return arrayOfNulls(size)
        }
    }
}
