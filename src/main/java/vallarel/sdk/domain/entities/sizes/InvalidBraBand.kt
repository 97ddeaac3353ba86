/*
 * Singleton for a band measurement outside the accepted range; it parcels one placeholder int, and
 * its creator reads that int and returns the same object.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

object InvalidBraBand : BraBand() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<InvalidBraBand> = object : Parcelable.Creator<InvalidBraBand> {
        override fun createFromParcel(parcel: Parcel): InvalidBraBand {
            parcel.readInt()
            return InvalidBraBand
        }

        override fun newArray(size: Int): Array<InvalidBraBand?> {
            return arrayOfNulls(size)
        }
    }
}
