/*
 * Data-free route key kept as a single object. It parcels to one marker int, and the creator hands
 * back this same instance rather than a new one.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToPrivacySettings : RouteKey() {

    @JvmField
    val CREATOR: Parcelable.Creator<GoToPrivacySettings> = PrivacySettingsCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a presence marker is written
        dest.writeInt(1)
    }

    class PrivacySettingsCreator : Parcelable.Creator<GoToPrivacySettings> {
        override fun createFromParcel(source: Parcel) = source.run {
            // The marker is read only to move the parcel past it; its value is not checked.
            readInt()
            GoToPrivacySettings
        }


        override fun newArray(size: Int) = arrayOfNulls<GoToPrivacySettings>(size)
    }
}
