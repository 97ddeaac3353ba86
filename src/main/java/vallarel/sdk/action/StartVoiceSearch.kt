/*
 * Stateless singleton command that writes one placeholder int and returns the same object when
 * unparcelled.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

data object StartVoiceSearch : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNUSED_VARIABLE")
    @JvmField
    val CREATOR = object : Parcelable.Creator<StartVoiceSearch> {

        override fun createFromParcel(parcel: Parcel): StartVoiceSearch {
            // This read only advances past the placeholder written by writeToParcel.
            val dummy = parcel.readInt()
            // The object itself is returned, so identity checks still hold after a parcel round
            // trip.
            return StartVoiceSearch
        }

        override fun newArray(size: Int): Array<StartVoiceSearch?> = arrayOfNulls(size)
    }
}
