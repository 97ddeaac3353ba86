package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * A line item's spec as shown to the user: a label and its value (both may be empty).
 */
class SpecDisplay(
    val label: String,
    val value: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpecDisplay> {
        override fun createFromParcel(parcel: Parcel): SpecDisplay = SpecDisplay(parcel)

        override fun newArray(size: Int): Array<SpecDisplay?> = arrayOfNulls(size)
    }
}
