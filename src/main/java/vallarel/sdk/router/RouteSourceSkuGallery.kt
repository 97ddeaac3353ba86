/*
 * Singleton route source with no data of its own. Parcelling writes one int, and reading consumes
 * that int and returns the same object, so identity survives the round trip.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public object RouteSourceSkuGallery : RouteSourceVideo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RouteSourceSkuGallery> = object : Parcelable.Creator<RouteSourceSkuGallery> {
        override fun createFromParcel(parcel: Parcel): RouteSourceSkuGallery {
            // The value is discarded, but reading it keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt()
            return RouteSourceSkuGallery
        }

        override fun newArray(size: Int): Array<RouteSourceSkuGallery?> = arrayOfNulls(size)
    }
}
