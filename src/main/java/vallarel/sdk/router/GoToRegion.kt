/*
 * Data-free route key held as one object. Its parcel form is a single marker int, and reading it
 * yields this same instance.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToRegion : RouteKey() {

    @JvmField
    val CREATOR: Parcelable.Creator<GoToRegion> = RegionCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a presence marker is written
        dest.writeInt(1)
    }

    class RegionCreator : Parcelable.Creator<GoToRegion> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Skips the marker; its value is not checked.
            readInt()
            GoToRegion
        }


        override fun newArray(size: Int) = arrayOfNulls<GoToRegion>(size)
    }
}
