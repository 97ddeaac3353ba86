/*
 * Bundles the applied filters, the preselected filter ids, the id of the applied price filter, the
 * available filters and a price range, and moves them through a Parcel. writeToParcel and CREATOR
 * walk the fields in one fixed order, and each list is prefixed by its size. A price of -1f means
 * no bound, which hasPriceMin and hasPriceMax test. equals and hashCode use the same six fields.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

public class FiltersSnapshot(
    val appliedFilters: List<AppliedFilter> = ArrayList(),
    var preselectedFilters: List<Long> = emptyList(),
    var appliedPriceFilterId: Long = 0,
    var availableFilters: AvailableFilters = AvailableFilters(),
    var priceMin: Float = -1f,
    var priceMax: Float = -1f
) : RootObject {

    public companion object {

        @JvmField
        @Suppress("DEPRECATION")
        public val CREATOR: Parcelable.Creator<FiltersSnapshot> =
            object : Parcelable.Creator<FiltersSnapshot> {
                override fun createFromParcel(parcel: Parcel): FiltersSnapshot {
                    // The count written first tells how many AppliedFilter bodies follow: 2 means
                    // exactly two are read before the next count.
                    val appliedFiltersSize = parcel.readInt()
                    val appliedFilters = ArrayList<AppliedFilter>(appliedFiltersSize)
                    repeat(appliedFiltersSize) {
                        appliedFilters.add(AppliedFilter.CREATOR.createFromParcel(parcel))
                    }
                    val preselectedFilterSize = parcel.readInt()
                    val preselectedFilters = ArrayList<Long>(preselectedFilterSize)
                    repeat(preselectedFilterSize) {
                        preselectedFilters.add(parcel.readLong())
                    }
                    // Constructor arguments are evaluated left to right, so the long, the
                    // AvailableFilters and the two floats are read in the order writeToParcel
                    // wrote them.
                    return FiltersSnapshot(
                        appliedFilters,
                        preselectedFilters,
                        parcel.readLong(),
                        AvailableFilters.CREATOR.createFromParcel(parcel),
                        parcel.readFloat(),
                        parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<FiltersSnapshot?> {
                    return arrayOfNulls(size)
                }
            }
    }

    public fun getSelectedFilterIds(): List<Long> =
        appliedFilters.filter(AppliedFilter::isEmpty).map(AppliedFilter::id)

    /**
     * -1f is the default for both bounds and stands for no bound; any other value, including 0f,
     * counts as set.
     */
    public fun hasPriceMax(): Boolean = priceMax != -1f

    public fun hasPriceMin(): Boolean = priceMin != -1f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appliedFilters.size)
        appliedFilters.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(preselectedFilters.size)
        preselectedFilters.forEach { parcel.writeLong(it) }

        parcel.writeLong(appliedPriceFilterId)

        availableFilters.writeToParcel(parcel, flags)

        parcel.writeFloat(priceMin)
        parcel.writeFloat(priceMax)
    }

    /**
     * Compares all six fields. Lists compare element by element, so two snapshots with the same
     * filters in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FiltersSnapshot) {
            return false
        }

        return other.appliedFilters == appliedFilters &&
            other.preselectedFilters == preselectedFilters &&
            other.appliedPriceFilterId == appliedPriceFilterId &&
            other.availableFilters == availableFilters &&
            other.priceMin == priceMin &&
            other.priceMax == priceMax
    }

    override fun hashCode(): Int =
        Objects.hash(
            appliedFilters,
            preselectedFilters,
            appliedPriceFilterId,
            availableFilters,
            priceMin,
            priceMax
        )
}
