/*
 * Singleton route key for user communication settings that carries no data.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

internal object GoToUserCommunicationSettings : RouteKey() {
    override fun describeContents() = 0

    /**
     * createFromParcel reads and drops the single int written here, then returns this same object,
     * so the singleton's identity survives a parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR : Parcelable.Creator<GoToUserCommunicationSettings> = object : Parcelable.Creator<GoToUserCommunicationSettings> {
        override fun createFromParcel(parcel: Parcel): GoToUserCommunicationSettings {
            parcel.readInt()
            return GoToUserCommunicationSettings
        }

        override fun newArray(size: Int): Array<GoToUserCommunicationSettings?> = arrayOfNulls(size)
    }
}
