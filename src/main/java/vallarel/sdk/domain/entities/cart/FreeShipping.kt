/*
 * Describes a free-shipping cart cost with optional progressive text, a GarneBex value, a
 * threshold amount and a note, and moves it through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order. progressiveText goes through
 * writeParcelable/readParcelable. Each of the other three is preceded by an int flag, 0 for null
 * and 1 for present.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex

class FreeShipping(
    override val progressiveText: ProgressiveText? = null,
    override val garneBex: GarneBex? = null,
    val threshold: Double? = null,
    val note: NonBlankString? = null
) : CartShippingCost() {
    /**
     * Each readInt consumes a presence flag before its value. A threshold of 25.0 is stored as 1
     * then 25.0, and null as 0 alone, so any change to this order shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FreeShipping::class.java.classLoader),
        if (parcel.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(progressiveText, flags)
        val text = garneBex
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text.writeToParcel(dest, flags)
        }
        val amount = threshold
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        val noteValue = note
        if (noteValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            noteValue.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreeShipping> {
        override fun createFromParcel(parcel: Parcel): FreeShipping = FreeShipping(parcel)

        override fun newArray(size: Int): Array<FreeShipping?> = arrayOfNulls(size)
    }
}
