package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an action that causes a partial update
 */
data object Refresh : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // no  attributes to write
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Refresh> {
        override fun createFromParcel(parcel: Parcel): Refresh {
            // no attributes to read
            parcel.readInt()
            // The singleton is returned, so every unparcelled Refresh is the same instance.
            return Refresh
        }

        override fun newArray(size: Int): Array<Refresh?> = arrayOfNulls(size)
    }
}
