/*
 * Represents the MULTIPLE_UNITS_OF_SIZES availability as a non-empty list of SizesUnit values,
 * exposing all their sizes flattened in unit order. filter drops units with no matching size and
 * trims the rest, and the parcel form is a count followed by each unit.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.SizeAvailability

class MultipleUnitsOfSizes(val units: List<SizesUnit>) :
    Sizes(SizeAvailability.MULTIPLE_UNITS_OF_SIZES) {

    init {
        require(units.isNotEmpty()) { "Must have at least one unit of sizes" }
    }

    /**
     * For example, units holding two and three sizes give a five-element list, recomputed on every
     * access.
     */
    override val sizes: List<Size> get() = units.flatMap { it.sizes }

    override fun filter(predicate: (Size) -> Boolean): Sizes {
        // any stops at a unit's first match; the predicate then runs again over that unit's sizes
        // when building the copy, so it should give the same answer both times.
        val unitsWithAtLeastOneMatchingSize = units.filter { unit ->
            unit.sizes.any(predicate)
        }

        if (unitsWithAtLeastOneMatchingSize.isEmpty()) {
            return NoSizes
        }

        // Copy each matching unit, keeping only its matching sizes
        return MultipleUnitsOfSizes(
            unitsWithAtLeastOneMatchingSize.map { unit ->
                SizesUnit(
                    unit.id,
                    unit.title,
                    unit.progressiveTitles,
                    unit.description,
                    sizes = unit.sizes.filter(predicate),
                    unit.suggestion
                )
            }
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(units.size)
        units.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "MultipleUnitsOfSizes(units=${units.joinToString()})"

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MultipleUnitsOfSizes> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MultipleUnitsOfSizes> {

        override fun createFromParcel(src: Parcel): MultipleUnitsOfSizes {
            // The count written first by writeToParcel tells how many units follow.
            val unitsSize = src.readInt()

            val units = ArrayList<SizesUnit>(unitsSize)
            for (i in 0 until unitsSize) {
                units.add(i, SizesUnit.CREATOR.createFromParcel(src))
            }

            return MultipleUnitsOfSizes(units)
        }

        override fun newArray(size: Int): Array<MultipleUnitsOfSizes?> = arrayOfNulls(size)
    }
}
