/*
 * Parcelable singleton route key. It writes the int 1 to the parcel, and `CREATOR` reads that int
 * back and returns the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * For testing only
 */
object TestOnlyRouteKey : RouteKey() {
    @JvmField
    val CREATOR: Parcelable.Creator<TestOnlyRouteKey> = object : Parcelable.Creator<TestOnlyRouteKey> {
        override fun createFromParcel(parcel: Parcel): TestOnlyRouteKey {
            // Reads the int so the parcel position moves past what `writeToParcel` wrote.
            parcel.readInt() == 1
            return TestOnlyRouteKey
        }

        override fun newArray(size: Int): Array<TestOnlyRouteKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
