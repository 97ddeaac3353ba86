/*
 * Carries a share message and subject and moves them through an Android Parcel as two strings,
 * message first, matching the reads in CREATOR.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class LockerShare(
    val shareMessage: String,
    val shareSubject: String
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shareMessage)
        dest.writeString(shareSubject)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LockerShare> {

            // Named arguments do not change the read order: the readString calls run top to
            // bottom, so message is read before subject.
            override fun createFromParcel(input: Parcel) = LockerShare(
                shareMessage = input.readString()!!,
                shareSubject = input.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LockerShare>(size)
        }
    }
}
