/*
 * Data-free route key held as one object. It writes a single marker int, and its creator reads
 * that int and returns this same instance.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToSettings : RouteKey() {

    @JvmField
    val CREATOR: Parcelable.Creator<GoToSettings> = SettingsCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a presence marker is written
        dest.writeInt(1)
    }

    class SettingsCreator : Parcelable.Creator<GoToSettings> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Read only to keep the position in step; the value is unused.
            readInt()
            GoToSettings
        }


        override fun newArray(size: Int) = arrayOfNulls<GoToSettings>(size)
    }
}
