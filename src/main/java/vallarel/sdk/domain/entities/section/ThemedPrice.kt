/*
 * Adapts a GarneBex to the Price contract. Its plain text becomes the formatted value, the value
 * is fixed at 0.0, and the value type is ValueFilterMode.UNKNOWN. Only the text is written to the
 * Parcel, so writeToParcel and createFromParcel carry that one field.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.common.GarneBex

data class ThemedPrice(
    val text: GarneBex,
) : Price() {
    override val value: Double
        get() = 0.0
    /**
     * This is a getter, not a stored field, so it reads from text each time it is accessed.
     */
    override val formattedValue: String
        get() = text.plainText
    override val valueType: ValueFilterMode
        get() = ValueFilterMode.UNKNOWN

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ThemedPrice> {
        override fun createFromParcel(parcel: Parcel): ThemedPrice {
            val text = GarneBex.CREATOR.createFromParcel(parcel)
            return ThemedPrice(
                text,
            )
        }

        override fun newArray(size: Int): Array<ThemedPrice?> {
            return arrayOfNulls(size)
        }
    }
}
