/*
 * Singleton logout command with Parcel support. It writes one placeholder int, and reading
 * consumes it and returns this same instance.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command

object LogoutAction : Command(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LogoutAction> = object : Parcelable.Creator<LogoutAction> {
        override fun newArray(size: Int): Array<out LogoutAction?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): LogoutAction {
            parcel.readInt()
            return LogoutAction
        }
    }
}
