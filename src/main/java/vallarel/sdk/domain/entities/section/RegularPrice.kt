/*
 * Parcels an undiscounted price as a double, the optional formatted text and the value type's
 * name, and the CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ValueFilterMode

/**
 * A section item price without a discount.
 */
data class RegularPrice(
    override val value: Double,
    override val formattedValue: String?,
    override val valueType: ValueFilterMode,
) : Price() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
        dest.writeString(formattedValue)
        // Stored by name so valueOf can restore it; a name missing from ValueFilterMode makes
        // valueOf throw on read.
        dest.writeString(valueType.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegularPrice> = object : Parcelable.Creator<RegularPrice> {
            override fun createFromParcel(parcel: Parcel): RegularPrice = RegularPrice(
                value = parcel.readDouble(),
                formattedValue = parcel.readString(),
                valueType = ValueFilterMode.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<RegularPrice?> = arrayOfNulls(size)
        }
    }
}
