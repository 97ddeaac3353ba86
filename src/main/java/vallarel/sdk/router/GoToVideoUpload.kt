/*
 * Singleton route key with Parcel support that writes one placeholder int. Reading consumes that
 * int and returns the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Navigates to the video upload screen.
 */
object GoToVideoUpload : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The placeholder carries no data, and createFromParcel reads it and discards it.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToVideoUpload> = object : Parcelable.Creator<GoToVideoUpload> {
        override fun newArray(size: Int): Array<out GoToVideoUpload?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): GoToVideoUpload {
            parcel.readInt()
            return GoToVideoUpload
        }
    }
}
