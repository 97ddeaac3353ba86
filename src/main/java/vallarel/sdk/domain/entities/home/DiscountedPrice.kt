/*
 * Holds a price value, an initial value and a value type, with equality by value and Parcel
 * support. equals and hashCode use the same three fields, so equal instances give equal hashes.
 * writeToParcel and CREATOR must keep the same field order: value, then initialValue, then the
 * type's enum name.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import pricing.PriceValueType

class DiscountedPrice(
    override val value: Double,
    val initialValue: Double,
    override val valueType: PriceValueType,
) : Price() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountedPrice) return false
        // compareTo on the doubles, rather than ==, makes NaN equal to NaN and treats 0.0 and -0.0
        // as different. This matches Double.hashCode below.
        if (value.compareTo(other.value) != 0) return false
        if (initialValue.compareTo(other.initialValue) != 0) return false
        if (valueType != other.valueType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + initialValue.hashCode()
        result = 31 * result + valueType.hashCode()
        return result
    }

    override fun toString() = "DiscountedPrice(value=$value, initialValue=$initialValue, valueType=$valueType)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(value)
        out.writeDouble(initialValue)
        // The enum is stored by name. On read, valueOf throws for a name that has no matching
        // PriceValueType constant.
        out.writeString(valueType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountedPrice> {
            override fun createFromParcel(parcel: Parcel) =
                DiscountedPrice(
                    value = parcel.readDouble(),
                    initialValue = parcel.readDouble(),
                    valueType = PriceValueType.valueOf(parcel.readString()!!),
                )

            override fun newArray(size: Int): Array<DiscountedPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
