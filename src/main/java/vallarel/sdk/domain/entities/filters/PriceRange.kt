/*
 * An immutable min/max price pair that can only be built through create or from a Parcel. Create
 * returns null for missing or out-of-range values, while the init block throws for the same
 * bounds.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class PriceRange private constructor(
    val minPrice: Float,
    val maxPrice: Float
) : RootObject {

    init {
        require(minPrice >= 0) { "Min price should always be above zero" }
        require(maxPrice < 2.1474836E9f) { "Max price should always be in limit" }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(minPrice)
        writeFloat(maxPrice)
    }

    companion object CREATOR : Parcelable.Creator<PriceRange> {

        /**
         * Returns null instead of throwing. For example, a null or -1f minPrice gives null, and
         * 2.1474836E9f fails the strict max check. The negated comparisons also reject NaN. A min
         * above max is not rejected.
         */
        internal fun create(minPrice: Float?, maxPrice: Float?): PriceRange? {

            if (minPrice == null || !(minPrice >= 0f)) {
                return null
            }

            if (maxPrice == null || !(maxPrice < 2.1474836E9f)) {
                return null
            }

            return PriceRange(minPrice, maxPrice)
        }

        override fun createFromParcel(source: Parcel): PriceRange = with(source) {
            val min = readFloat()
            val max = readFloat()

            // Goes through the constructor, so the init checks run and throw on out-of-range
            // parcel values.
            PriceRange(min, max)
        }

        override fun newArray(size: Int): Array<PriceRange?> = arrayOfNulls(size)

    }
}
