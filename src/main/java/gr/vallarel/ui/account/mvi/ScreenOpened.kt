/*
 * A single-instance user-account action for the screen being opened, parcelled as one int marker
 * and restored as the same object.
 */
package gr.vallarel.ui.account.mvi

import android.os.Parcel
import android.os.Parcelable

object ScreenOpened : UserAccountAction, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // There is no payload, but the marker gives createFromParcel an int to consume, which
        // keeps later reads in the parcel aligned.
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenOpened) return false
        return true
    }

    override fun hashCode(): Int {
        return 891380915
    }

    override fun toString(): String {
        return "ScreenOpened"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ScreenOpened> = ScreenOpenedCreator()

    class ScreenOpenedCreator : Parcelable.Creator<ScreenOpened> {
        override fun createFromParcel(parcel: Parcel): ScreenOpened {
            // Consume the marker written by writeToParcel
            parcel.readInt()
            // Returning the object itself keeps identity, so equals succeeds after a round trip.
            return ScreenOpened
        }

        override fun newArray(size: Int): Array<ScreenOpened?> = arrayOfNulls(size)
    }
}
