package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.PriceInfo
import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.common.GarneBex

/**
 * A themed discount price for a section item.
 *
 * @property text The themed formatted discount price.
 * @property initialValue Initial discount price value.
 * @property formattedInitialValue Initial discount price formatted as currency.
 */
data class DiscountedThemedPrice(
    val text: GarneBex,
    override val initialValue: Double,
    override val formattedInitialValue: String?,
) : Price(), PriceInfo {
    /**
     * The formatted value comes from the themed text, so it is not stored separately or parcelled.
     */
    override val formattedValue: String?
        get() = text.plainText

    /**
     * No numeric discounted value is kept for the themed form, so this always reports 0.0 and the
     * mode UNKNOWN.
     */
    override val value: Double
        get() = 0.0

    override val valueType: ValueFilterMode
        get() = ValueFilterMode.UNKNOWN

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
     * Only text, initialValue and formattedInitialValue are written; value, valueType and
     * formattedValue are derived again after reading.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        text.writeToParcel(dest, flags)
        dest.writeDouble(initialValue)
        dest.writeString(formattedInitialValue)
    }

    /**
     * Parcelable creator for android.
     */
    class ParcelCreator : Parcelable.Creator<DiscountedThemedPrice> {
        /**
         * The themed text is read first because writeToParcel writes it first, with no null flag
         * before it.
         */
        override fun createFromParcel(parcel: Parcel): DiscountedThemedPrice {
            return DiscountedThemedPrice(
                text = GarneBex.CREATOR.createFromParcel(parcel),
                initialValue = parcel.readDouble(),
                formattedInitialValue = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DiscountedThemedPrice?> {
            return arrayOfNulls(size)
        }
    }
}
