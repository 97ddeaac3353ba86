/*
 * Carries a preference change (numeric id, code, string id and applied flag) across Parcels as a
 * long, two strings and an int, read back in the same order. All four constructor parameters have
 * defaults, so UserPreferencePatch() builds an object with id -1 and applied false.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class UserPreferencePatch(
    private var baseObjectId: Long = -1,
    val code: String = "",
    val id: String = "",
    private val applied: Boolean = false
) : RootObject {

    /**
     * An explicit getter is needed because the property itself is private, and nothing in this
     * class reassigns it.
     */
    fun getBaseObjectId(): Long = baseObjectId

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeInt(if (applied) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferencePatch> = UserPreferencePatchCreator()
    }

    class UserPreferencePatchCreator : Parcelable.Creator<UserPreferencePatch> {
        override fun createFromParcel(parcel: Parcel): UserPreferencePatch {
            // The arguments are positional: readLong goes to baseObjectId, the two strings go to
            // code and then id, and the int goes to applied.
            return UserPreferencePatch(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserPreferencePatch?> {
            return arrayOfNulls(size)
        }
    }
}
