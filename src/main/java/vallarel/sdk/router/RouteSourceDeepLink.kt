/*
 * Identifies a video route source by a single Long id, written to and read from a Parcel as one
 * long value.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public data class RouteSourceDeepLink(public val id: Long) : RouteSourceVideo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RouteSourceDeepLink> = object : Parcelable.Creator<RouteSourceDeepLink> {
            override fun createFromParcel(parcel: Parcel): RouteSourceDeepLink {
                // Reads exactly the one long that writeToParcel wrote, so the restored copy equals
                // the original under data class equality.
                return RouteSourceDeepLink(id = parcel.readLong())
            }

            override fun newArray(size: Int): Array<RouteSourceDeepLink?> = arrayOfNulls(size)
        }
    }
}
