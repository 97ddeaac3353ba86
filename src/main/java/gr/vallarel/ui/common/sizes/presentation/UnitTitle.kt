/*
 * Holds a single title string as a unit display entry and parcels it as that one string.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

data class UnitTitle(
    val value: String
): UnitDisplayItem() {
    /**
     * The !! throws on a null string, which writeToParcel never writes because value is non-null.
     */
    constructor(parcel: Parcel) : this(
        value = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<UnitTitle> {

        override fun createFromParcel(parcel: Parcel): UnitTitle {
            return UnitTitle(parcel)
        }

        override fun newArray(size: Int): Array<UnitTitle?> {
            return arrayOfNulls(size)
        }
    }
}
