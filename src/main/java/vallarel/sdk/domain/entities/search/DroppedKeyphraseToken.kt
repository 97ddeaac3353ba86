/*
 * Parcels one keyphrase token with a flag for whether it was dropped; the string is written first,
 * then the flag as an int, 1 for true and 0 for false.
 */
package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class DroppedKeyphraseToken(
    private val token:String = "",
    private val dropped:Boolean = true
) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeInt(if (dropped) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DroppedKeyphraseToken> {
        override fun createFromParcel(parcel: Parcel): DroppedKeyphraseToken {
            // Reads in write order; any nonzero int restores true.
            return DroppedKeyphraseToken(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DroppedKeyphraseToken?> {
            return arrayOfNulls(size)
        }
    }
}
