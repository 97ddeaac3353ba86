/*
 * Singleton route key for the Cleveron Locker. Its parcel holds a single int 1, which CREATOR
 * reads and discards before returning this same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an **opening** to the Cleveron Locker.
 */
object GoToCleveronLocker : RouteKey() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<GoToCleveronLocker> = object : Parcelable.Creator<GoToCleveronLocker> {
        override fun createFromParcel(parcel: Parcel) = GoToCleveronLocker.apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<GoToCleveronLocker>(size)
    }
}
