/*
 * Holds a non-empty list of store pickup distance filters plus one selected value, and copies them
 * through an Android Parcel. writeToParcel writes the selected string, then the list size, then
 * each filter. The nested creator reads them back in that same order and rebuilds the object
 * through the private constructor, so both sides must stay in step.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class StorePickupDistanceFilters private constructor(
    private val selected: NonBlankString,
    private val filters: List<StorePickupDistanceFilter>
) : RootObject {

    init {
        // Every construction, including one from a parcel, fails with IllegalArgumentException
        // when the list is empty.
        require(filters.isNotEmpty()) {
            "An instance of StorePickupDistanceFilters " +
                "cannot exist with no filters available"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        selected.writeToParcel(dest, flags)
        dest.writeInt(filters.size)
        filters.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StorePickupDistanceFilters> = StorePickupDistanceFiltersCreator()
    }

    class StorePickupDistanceFiltersCreator : Parcelable.Creator<StorePickupDistanceFilters> {
        override fun newArray(size: Int) = arrayOfNulls<StorePickupDistanceFilters>(size)
        override fun createFromParcel(source: Parcel): StorePickupDistanceFilters {
            val selected = NonBlankString.CREATOR.createFromParcel(source)
            val filtersSize = source.readInt()
            // A size of 3 reads filters 1..3, while a size of 0 gives an empty range, so the init
            // check throws.
            val filters = (1..filtersSize).map {
                StorePickupDistanceFilter.CREATOR.createFromParcel(source)
            }
            return StorePickupDistanceFilters(selected, filters)
        }
    }
}
