/*
 * Holds one challenge and response string pair and flattens it into a Parcel as two strings,
 * challenge first. The nested creator reads them back in that same order.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class LockerAuth(
    val challenge: String = "",
    val response: String = ""
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(challenge)
        dest.writeString(response)
    }

    class LockerAuthCreator : Parcelable.Creator<LockerAuth> {

        override fun createFromParcel(input: Parcel): LockerAuth {
            // Reads in write order, and !! throws if a null string sits at either position.
            return LockerAuth(
                challenge = input.readString()!!,
                response = input.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LockerAuth?> = arrayOfNulls(size)
    }

    companion object {

        private val EMPTY = LockerAuth()

        @JvmField
        val CREATOR = LockerAuth.LockerAuthCreator()

        fun getEmpty() = EMPTY
    }
}
