/*
 * A review flag made of a reason and a description, parcelled as two strings in that order.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class Flag(
    val reason: String,
    val description: String
) : RootObject {

    /**
     * Both strings must be non-empty or construction throws IllegalArgumentException;
     * createFromParcel goes through this constructor, so an empty string in a parcel throws too.
     */
    init {
        require(reason.isNotEmpty())
        require(description.isNotEmpty())
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flag> = object : Parcelable.Creator<Flag> {
            override fun createFromParcel(parcel: Parcel): Flag = Flag(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<Flag?> = arrayOfNulls(size)
        }
    }
}
