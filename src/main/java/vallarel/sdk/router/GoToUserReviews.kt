/*
 * Stateless singleton route key with Parcel support. It writes a single placeholder int, and the
 * CREATOR consumes that int and returns this same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToUserReviews : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToUserReviews> = object : Parcelable.Creator<GoToUserReviews> {
        override fun newArray(size: Int): Array<out GoToUserReviews?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): GoToUserReviews {
            parcel.readInt()
            return GoToUserReviews
        }
    }
}
