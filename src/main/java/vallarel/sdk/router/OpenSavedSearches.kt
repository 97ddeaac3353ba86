/*
 * Defines a data-free, single-instance command whose parcel form is one int, written and then read
 * back and ignored, so a round trip yields the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

public object OpenSavedSearches : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeInt(1)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<OpenSavedSearches> = object :
        Parcelable.Creator<OpenSavedSearches> {
        override fun createFromParcel(parcel: Parcel): OpenSavedSearches {
            parcel.readInt()
            return OpenSavedSearches
        }

        override fun newArray(size: Int): Array<OpenSavedSearches?> {
            return arrayOfNulls(size)
        }
    }
}
