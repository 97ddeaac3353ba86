/*
 * Parcels a stateless divider as a single int so it occupies a slot in a parcel stream; reading it
 * back discards that int and builds a new Divider.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class Divider : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A divider has no state; only a marker value is written.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Divider> = object : Parcelable.Creator<Divider> {
            override fun createFromParcel(parcel: Parcel): Divider {
                // Consumes the marker so the parcel position stays aligned for whatever is read
                // next.
                parcel.readInt()
                return Divider()
            }

            override fun newArray(size: Int): Array<Divider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
