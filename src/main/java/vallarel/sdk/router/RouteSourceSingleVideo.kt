/*
 * Names a single video as the route source by its Long id, parcelled as one long and compared by
 * id through data class equality.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public data class RouteSourceSingleVideo(public val id: Long) : RouteSourceVideo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RouteSourceSingleVideo> = object : Parcelable.Creator<RouteSourceSingleVideo> {
            override fun createFromParcel(parcel: Parcel): RouteSourceSingleVideo {
                // This read must stay a readLong to match writeLong above, or the parcel position
                // shifts for whatever follows in the same parcel.
                return RouteSourceSingleVideo(id = parcel.readLong())
            }

            override fun newArray(size: Int): Array<RouteSourceSingleVideo?> = arrayOfNulls(size)
        }
    }
}
