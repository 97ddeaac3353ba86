/*
 * Represents the LIST_OF_SIZES availability as a non-empty list of Size values with an optional
 * suggestion. filter narrows the list and falls back to NoSizes when nothing matches, which keeps
 * the non-empty rule. The parcel layout is a count, each size, then a 0 or 1 flag followed by the
 * suggestion only when the flag is 1.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.SizeAvailability

/**
 * @param values The values.
 */
class ListOfSizes(
    val values: List<Size>,
    val suggestion: SizeSuggestion? = null
) : Sizes(SizeAvailability.LIST_OF_SIZES) {

    init {
        require(values.isNotEmpty()) { "Cannot have an empty list of sizes" }
    }

    override val sizes: List<Size> get() = values

    /**
     * For example, three sizes with one match yield a ListOfSizes of that one; zero matches return
     * NoSizes, because the constructor would reject an empty list.
     */
    override fun filter(predicate: (Size) -> Boolean): Sizes {
        val filteredSizes = values.filter(predicate)

        if (filteredSizes.isEmpty()) {
            return NoSizes
        }

        return ListOfSizes(filteredSizes)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        this.values.forEach { it.writeToParcel(dest, flags) }
        if (suggestion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.suggestion.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "ListOfSizes(values=${values.joinToString()})"

    override fun equals(other: Any?): Boolean {
        // Comparing runtime classes first makes a subclass instance unequal to a ListOfSizes.
        if (this.javaClass != other?.javaClass) return false

        if (other !is ListOfSizes) return false

        return when {
            this.values != other.values -> false
            this.suggestion != other.suggestion -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = values.hashCode() * 31
        // A null suggestion contributes 0, since Kotlin's hashCode on a null receiver returns 0.
        result += suggestion.hashCode()
        return result
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ListOfSizes> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ListOfSizes> {

        override fun createFromParcel(src: Parcel): ListOfSizes {
            val valuesSize = src.readInt()
            val values = ArrayList<Size>(valuesSize)
            for (i in 0 until valuesSize) {
                values.add(i, Size.CREATOR.createFromParcel(src))
            }

            val suggestion = if (src.readInt() == 0) {
                null
            } else {
                SizeSuggestion.CREATOR.createFromParcel(src)
            }

            return ListOfSizes(values, suggestion)
        }

        override fun newArray(size: Int): Array<ListOfSizes?> = arrayOfNulls(size)
    }
}
