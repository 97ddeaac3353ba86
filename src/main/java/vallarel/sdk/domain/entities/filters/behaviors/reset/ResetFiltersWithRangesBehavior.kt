/*
 * Resets a FilterGroup by deselecting every filter and then resetting its ranges. The class holds
 * no state, so the parcel carries only the int 1. ParcelCreator reads that int and discards it,
 * which keeps both sides in step.
 */
package vallarel.sdk.domain.entities.filters.behaviors.reset

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.filters.group.FilterGroup

class ResetFiltersWithRangesBehavior : ResetFiltersBehavior {

    override fun apply(filterGroup: FilterGroup) {
        filterGroup.allFilters()
            .forEach {
                filterGroup.deselectFilter(it)
            }
        filterGroup.resetRanges()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ResetFiltersWithRangesBehavior> {

        override fun createFromParcel(parcel: Parcel): ResetFiltersWithRangesBehavior {
            // Consumes the int written by writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return ResetFiltersWithRangesBehavior()
        }

        override fun newArray(size: Int): Array<ResetFiltersWithRangesBehavior?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ResetFiltersWithRangesBehavior> = ParcelCreator()
    }
}
