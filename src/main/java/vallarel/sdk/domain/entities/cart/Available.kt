/*
 * A singleton availability state; parceling writes one marker int that the reader discards,
 * returning the same object so identity survives a round trip.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

object Available : Availability() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Available> {
        override fun createFromParcel(parcel: Parcel): Available {
            parcel.readInt()
            return Available
        }

        override fun newArray(size: Int): Array<out Available?> {
            return arrayOfNulls(size)
        }
    }
}
