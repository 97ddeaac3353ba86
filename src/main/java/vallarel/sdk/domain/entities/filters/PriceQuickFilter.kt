/*
 * A quick filter for price bounds; applying it clears bounds on a snapshot by setting them to -1,
 * the same value the defaults here use for an unset price. It has no filter id of its own (-1). It
 * parcels label, exclude list, min and max in that order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class PriceQuickFilter(
    override val label: String,
    override val excludeList: List<String> = emptyList(),
    val minPrice: Float = -1f,
    val maxPrice: Float = -1f
) : QuickFilter() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceQuickFilter> {
            override fun createFromParcel(source: Parcel) = PriceQuickFilter(
                label = source.readString()!!,
                excludeList = source.createStringArrayList()!!,
                minPrice = source.readFloat(),
                maxPrice = source.readFloat()
            )

            override fun newArray(size: Int): Array<PriceQuickFilter?> =
                arrayOfNulls(size)
        }
    }

    override val filterId: Long
        get() = -1L

    override fun describeContents() = 0

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        var tempSnapshot = filtersSnapshot

        // The branches are exclusive. With both prices set, both are cleared; otherwise only the
        // one present is cleared. With neither set, the original snapshot is returned uncopied.
        // The filter's own minPrice and maxPrice are not consulted.
        if (tempSnapshot.hasBothPrices()) {
            tempSnapshot = FiltersSnapshotCopier.copy(tempSnapshot).apply {
                minPrice = -1f
                maxPrice = -1f
            }
        } else if (tempSnapshot.hasMinPrice()) {
            tempSnapshot = FiltersSnapshotCopier.copy(tempSnapshot).apply {
                minPrice = -1f
            }
        } else if (tempSnapshot.hasMaxPrice()) {
            tempSnapshot = FiltersSnapshotCopier.copy(tempSnapshot).apply {
                maxPrice = -1f
            }
        }
        return tempSnapshot
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PriceQuickFilter

        if (label != other.label) return false
        if (minPrice != other.minPrice) return false
        if (maxPrice != other.maxPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // Prices are truncated to Int for hashing, so 10.2 and 10.9 hash alike. Equals still
        // compares the exact floats, and excludeList is in neither.
        result = 31 * result + minPrice.toInt()
        result = 31 * result + maxPrice.toInt()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeStringList(excludeList)
        writeFloat(minPrice)
        writeFloat(maxPrice)
    }
}
