/*
 * Singleton route key that round-trips through a Parcel: it writes one int, which the CREATOR
 * reads back and ignores before returning the one instance.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton route key for navigating to the user preferences screen.
 */
object GoToUserPreferences : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToUserPreferences> = object : Parcelable.Creator<GoToUserPreferences> {
        override fun createFromParcel(parcel: Parcel): GoToUserPreferences {
            // The value is ignored because the object has no state. Reading it keeps later reads
            // from the same parcel aligned.
            parcel.readInt()
            return GoToUserPreferences
        }

        override fun newArray(size: Int): Array<GoToUserPreferences?> = arrayOfNulls(size)
    }
}
