/*
 * Describes a list of videos as a route source, using a LoopbackUrlParams value plus a section
 * item id. They are parcelled with the parameters first and the id string second.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public data class RouteSourceVideosList(
    public val loopbackUrlParams: LoopbackUrlParams,
    public val sectionItemId: String,
) : RouteSourceVideo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        loopbackUrlParams.writeToParcel(dest, flags)
        dest.writeString(sectionItemId)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RouteSourceVideosList> = object : Parcelable.Creator<RouteSourceVideosList> {
            override fun createFromParcel(parcel: Parcel): RouteSourceVideosList {
                return RouteSourceVideosList(
                    loopbackUrlParams = LoopbackUrlParams.CREATOR.createFromParcel(parcel),
                    sectionItemId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<RouteSourceVideosList?> = arrayOfNulls(size)
        }
    }
}
