/*
 * A concrete Price made of a numeric value and its PriceValueType. It is written to a parcel as a
 * double followed by the enum constant's name, and read back in that order. The name, not the
 * ordinal, is what is stored, so the stored form depends on constant names rather than declaration
 * order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import pricing.PriceValueType

class RegularPrice(override val value: Double, override val valueType: PriceValueType) : Price() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(valueType.name)
    }

    class ParcelCreator : Parcelable.Creator<RegularPrice> {

        override fun createFromParcel(parcel: Parcel): RegularPrice {
            return RegularPrice(
                parcel.readDouble(),
                PriceValueType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RegularPrice?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegularPrice> = ParcelCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegularPrice) return false

        if (value.compareTo(other.value) != 0) return false
        if (valueType != other.valueType) return false

        return true
    }

    /**
     * Combines the value's hash and the type's hash with multiplier 31, using the same two fields
     * that equals compares.
     */
    override fun hashCode(): Int{
        var result = value.hashCode()
        result = 31 * result + valueType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegularPrice(value=$value, valueType=$valueType)"
    }
}
