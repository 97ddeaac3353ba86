package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Parcelable class for the quantity information of a variant. Includes current, maximum, suggested quantity and
 *  the quantifier of the amount of units we purchase.
 *
 * @param current 	The current selected quantity of the user
 * @param max 	The maximum quantity that the user can select
 * @param suggested the suggested quantity
 * @param quantifier the amount of units we purchase
 * @param quantityUnit the unit of the purchase. Optional
 */
data class QuantityInfo(
    val current: Int,
    val suggested: Int,
    val max: Int,
    val quantifier: Int,
    val quantityUnit: NonBlankString?
) : Parcelable {
    /**
     * Each count must be zero or more; a negative value, including one read from a parcel, throws
     * IllegalArgumentException. No ordering between current, suggested and max is enforced.
     */
    init {
        require(current >= 0)
        require(suggested >= 0)
        require(max >= 0)
        require(quantifier >= 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuantityInfo> = QuantityInfoCreator()
    }

    class QuantityInfoCreator : Parcelable.Creator<QuantityInfo> {
        override fun newArray(size: Int): Array<QuantityInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Layout is four Ints (current, suggested, max, quantifier), then a presence flag, then
         * the unit only when the flag is non-zero.
         */
        override fun createFromParcel(source: Parcel): QuantityInfo {
            return QuantityInfo(
                current = source.readInt(),
                suggested = source.readInt(),
                max = source.readInt(),
                quantifier = source.readInt(),
                quantityUnit = when {
                    // Any non-zero flag is taken as present, though the writer only ever emits 1.
                    source.readInt() == 0 -> null
                    else -> NonBlankString.CREATOR.createFromParcel(source)
                }
            )
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        dest.writeInt(suggested)
        dest.writeInt(max)
        dest.writeInt(quantifier)
        // The flag is written before the unit so the reader knows whether to read it. Omitting it
        // for null would make the reader consume bytes of whatever follows.
        when (quantityUnit) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                quantityUnit.writeToParcel(dest, flags)
            }
        }
    }
}
