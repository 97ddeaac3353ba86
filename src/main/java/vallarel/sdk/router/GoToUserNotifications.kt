/*
 * A stateless singleton route key that can travel in a Parcel. It writes one placeholder int, and
 * reading it back consumes that int and returns the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToUserNotifications : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToUserNotifications> = object : Parcelable.Creator<GoToUserNotifications> {
        override fun newArray(size: Int): Array<out GoToUserNotifications?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): GoToUserNotifications {
            // Reads and discards the placeholder so the parcel position matches what writeToParcel
            // wrote.
            parcel.readInt()
            return GoToUserNotifications
        }
    }
}
