/*
 * Singleton route key for the device settings screen. Parceling writes one int 1, and CREATOR
 * reads that int back before returning this same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an **opening** to the Device settings.
 */
object GoToDeviceSettings : RouteKey() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<GoToDeviceSettings> =
        object : Parcelable.Creator<GoToDeviceSettings> {
            // The read consumes the int written by writeToParcel, and apply then returns the
            // object itself.
            override fun createFromParcel(parcel: Parcel) = GoToDeviceSettings.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<GoToDeviceSettings>(size)
        }
}
