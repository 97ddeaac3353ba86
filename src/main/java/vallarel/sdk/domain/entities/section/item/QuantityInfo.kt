/*
 * Holds four non-negative counters and an optional unit label as a parcelable value. Equality,
 * hashing and the text form all cover the same five fields. writeToParcel lays the fields out in a
 * fixed order, and CREATOR reads them back in that order through the constructor, so the
 * non-negative checks run again on every unparceled copy.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

public class QuantityInfo internal constructor(
    public val current: Int,
    public val suggested: Int,
    public val max: Int,
    public val quantifier: Int,
    public val quantityUnit: NonBlankString?
) : Parcelable {

    /**
     * Each require throws IllegalArgumentException on a negative value. A parcel holding, say, -1
     * for max therefore fails inside createFromParcel as well.
     */
    init {
        require(current >= 0)
        require(suggested >= 0)
        require(max >= 0)
        require(quantifier >= 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantityInfo) return false

        if (current != other.current) return false
        if (suggested != other.suggested) return false
        if (max != other.max) return false
        if (quantifier != other.quantifier) return false
        return quantityUnit == other.quantityUnit

    }

    override fun describeContents(): Int = 0

    /**
     * Folds the fields with multiplier 31 in the same order as equals, and a null unit adds 0. For
     * example, (1, 2, 3, 4, null) gives 1*31+2=33, 33*31+3=1026, 1026*31+4=31810 and
     * 31810*31+0=986110.
     */
    override fun hashCode(): Int = (((current.hashCode() * 31 +
            suggested.hashCode()) * 31 +
            max.hashCode()) * 31 +
            quantifier.hashCode()) * 31 +
            (quantityUnit?.hashCode() ?: 0)

    override fun toString(): String = "QuantityInfo(" +
            "current=$current, " +
            "suggested=$suggested, " +
            "max=$max, " +
            "quantifier=$quantifier, " +
            "quantityUnit=$quantityUnit" +
            ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        dest.writeInt(suggested)
        dest.writeInt(max)
        dest.writeInt(quantifier)
        // A 0/1 flag int goes before the optional unit so the reader knows whether a
        // NonBlankString follows.
        if (quantityUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantityUnit.writeToParcel(dest, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<QuantityInfo> {
        override fun createFromParcel(parcel: Parcel): QuantityInfo = QuantityInfo(
            current = parcel.readInt(),
            suggested = parcel.readInt(),
            max = parcel.readInt(),
            quantifier = parcel.readInt(),
            quantityUnit = if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<QuantityInfo?> = arrayOfNulls(size)
    }
}
