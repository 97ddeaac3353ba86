/*
 * Singleton login command with Parcel support. It writes a single placeholder int, and the CREATOR
 * reads it and returns the same object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command

object LoginAction : Command(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LoginAction> = object : Parcelable.Creator<LoginAction> {
        override fun newArray(size: Int): Array<out LoginAction?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): LoginAction {
            parcel.readInt()
            return LoginAction
        }
    }
}
