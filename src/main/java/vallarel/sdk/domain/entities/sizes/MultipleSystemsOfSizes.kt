/*
 * Represents the MULTIPLE_SYSTEMS_OF_SIZES availability as one SizesUnit plus the
 * DominantRepresentation describing it, and exposes that unit's sizes. filter rebuilds the unit
 * with only the matching sizes, and the parcel form is the unit followed by the representation.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.SizeAvailability

/**
 * @param unit The main unit of sizes.
 * @param dominantRepresentation The dominant representation of the multiple [SizesUnit].
 */
class MultipleSystemsOfSizes(
    val unit: SizesUnit,
    val dominantRepresentation: DominantRepresentation
) : Sizes(SizeAvailability.MULTIPLE_SYSTEMS_OF_SIZES) {

    override val sizes: List<Size> get() = unit.sizes

    override fun filter(predicate: (Size) -> Boolean): Sizes {
        val filteredSizes = sizes.filter(predicate)

        // An empty match returns NoSizes instead of building a unit that holds no sizes.
        if (filteredSizes.isEmpty()) {
            return NoSizes
        }

        // The copy keeps the unit's id, titles, description and suggestion and reuses the same
        // dominantRepresentation; only the size list changes.
        return MultipleSystemsOfSizes(
            SizesUnit(
                unit.id,
                unit.title,
                unit.progressiveTitles,
                unit.description,
                filteredSizes,
                unit.suggestion
            ),
            dominantRepresentation
        )
    }

    /**
     * Order matters: createFromParcel reads the unit first and then the representation from the
     * same Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        unit.writeToParcel(dest, flags)
        dominantRepresentation.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "MultipleSystemsOfSizes(" +
            "unit=$unit, " +
            "dominantRepresentation=$dominantRepresentation" +
            ")"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MultipleSystemsOfSizes> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MultipleSystemsOfSizes> {

        override fun createFromParcel(src: Parcel): MultipleSystemsOfSizes {
            return MultipleSystemsOfSizes(
                unit = SizesUnit.CREATOR.createFromParcel(src),
                dominantRepresentation = DominantRepresentation.CREATOR.createFromParcel(src)
            )
        }

        override fun newArray(size: Int): Array<MultipleSystemsOfSizes?> = arrayOfNulls(size)
    }
}
