package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an **opening** to the Help Desk feature.
 *
 * @property orderId The optional order id of this opening
 */
class GoToHelpDesk(val orderId: String?) : RouteKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<GoToHelpDesk> {
        /**
         * orderId keeps its null when read back, since readString returns null for a null written
         * string.
         */
        override fun createFromParcel(parcel: Parcel) = GoToHelpDesk(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<GoToHelpDesk?>(size)
    }
}
