/*
 * Describes a selected price filter that, when applied, clears the price bounds from a
 * FiltersSnapshot, and can be passed through an Android Parcel. equals and hashCode compare the
 * label and both bounds, and writeToParcel and CREATOR must keep the same field order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class PriceSelectedFilter(
    override val label: String,
    val excludeList: List<String> = emptyList(),
    val priceMin: Float = -1f,
    val priceMax: Float = -1f,
) : SelectedFilter() {
    /**
     * This is fixed at -1 for every instance. Because equals and hashCode below are overridden,
     * price filters are not all equal the way the parent's typeId-only comparison would make them.
     */
    override val typeId: Long
        get() = -1L

    // Resets the price bounds of the snapshot (-1 means unset)
    override fun applyTo(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        // The branches are checked in order, so a snapshot with a full range has both bounds
        // cleared in one copy. When no bound is set, the same snapshot object is returned
        // unchanged.
        return when {
            filtersSnapshot.hasPriceRange() -> {
                filtersSnapshot.copy().apply {
                    setMinPrice(-1f)
                    setMaxPrice(-1f)
                }
            }
            filtersSnapshot.hasMinPrice() -> {
                filtersSnapshot.copy().apply { setMinPrice(-1f) }
            }
            filtersSnapshot.hasMaxPrice() -> {
                filtersSnapshot.copy().apply { setMaxPrice(-1f) }
            }
            else -> {
                filtersSnapshot
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PriceSelectedFilter
        if (label != other.label) return false
        return priceMin == other.priceMin && priceMax == other.priceMax
    }

    override fun hashCode(): Int {
        // The bounds are truncated to Int. For example, 10.5f and 99.9f give (h*31+10)*31+99,
        // where h is the label's hash. Equal filters always share a hash.
        return (label.hashCode() * 31 + priceMin.toInt()) * 31 + priceMax.toInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The fields are written as label, excludeList, priceMin, priceMax, and
            // createFromParcel reads them back in exactly this order.
            writeString(label)
            writeStringList(excludeList)
            writeFloat(priceMin)
            writeFloat(priceMax)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceSelectedFilter> {
            override fun createFromParcel(parcel: Parcel): PriceSelectedFilter {
                return PriceSelectedFilter(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PriceSelectedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
