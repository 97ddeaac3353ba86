package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.PriceInfo
import app.home.sections.ValueFilterMode

/**
 * A predetermined discount price for a section item.
 *
 * @property value Discount price value.
 * @property initialValue Initial price value.
 * @property formattedValue Discount price formatted as currency.
 * @property formattedInitialValue Initial discount price formatted as currency.
 * @property valueType The [ValueFilterMode] the value is calculated by.
 */
data class DiscountedPrice(
    override val value: Double,
    override val initialValue: Double,
    override val formattedValue: String?,
    override val formattedInitialValue: String?,
    override val valueType: ValueFilterMode,
) : Price(), PriceInfo {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android Parcel creator.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * Field order here must match createFromParcel: two doubles, two nullable strings, then the
     * enum name.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeDouble(value)
        dest.writeDouble(initialValue)
        dest.writeString(formattedValue)
        dest.writeString(formattedInitialValue)
        // Stored as the enum name; ValueFilterMode.valueOf on read throws if the name is unknown.
        dest.writeString(valueType.name)
    }

    /**
     * Parcelable creator for android
     */
    class ParcelCreator : Parcelable.Creator<DiscountedPrice> {
        /**
         * Reads the values back in write order, so value comes before initialValue exactly as
         * written.
         */
        override fun createFromParcel(parcel: Parcel): DiscountedPrice {
            return DiscountedPrice(
                value = parcel.readDouble(),
                initialValue = parcel.readDouble(),
                formattedValue = parcel.readString(),
                formattedInitialValue = parcel.readString(),
                valueType = ValueFilterMode.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<DiscountedPrice?> {
            return arrayOfNulls(size)
        }
    }
}
