/*
 * Singleton for a rejected cup measurement; like InvalidBraBand, it writes one placeholder int,
 * and its creator consumes the int and hands back this same object.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

object InvalidBraCup : BraCup() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<InvalidBraCup> = object : Parcelable.Creator<InvalidBraCup> {
        override fun createFromParcel(parcel: Parcel): InvalidBraCup {
            parcel.readInt()
            return InvalidBraCup
        }

        override fun newArray(size: Int): Array<InvalidBraCup?> {
            return arrayOfNulls(size)
        }
    }
}
