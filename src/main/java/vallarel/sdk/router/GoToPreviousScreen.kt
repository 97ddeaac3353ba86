/*
 * Route key with no data, kept as a single object. Its parcel form is one marker int, and reading
 * returns this same instance, so identity checks still hold after unparceling.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToPreviousScreen : RouteKey() {

    @JvmField
    val CREATOR: Parcelable.Creator<GoToPreviousScreen> = PreviousScreenCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Singleton: only a presence marker is written
        dest.writeInt(1)
    }

    class PreviousScreenCreator : Parcelable.Creator<GoToPreviousScreen> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Consumes the marker so the read position matches what was written; its value is
            // ignored.
            readInt()
            GoToPreviousScreen
        }


        override fun newArray(size: Int) = arrayOfNulls<GoToPreviousScreen>(size)
    }
}
