/*
 * Wraps a single message string for account deletion and writes it to a Parcel as that one string.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class DeleteAccountMessage(val message: String = "") : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.message)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountMessage> = DeleteAccountMessageCreator()
    }

    class DeleteAccountMessageCreator : Parcelable.Creator<DeleteAccountMessage> {
        override fun createFromParcel(parcel: Parcel): DeleteAccountMessage {
            // The non-null assertion holds for parcels written by writeToParcel, since message is
            // a non-null String.
            return DeleteAccountMessage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeleteAccountMessage?> {
            return arrayOfNulls(size)
        }
    }
}
