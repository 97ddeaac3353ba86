/*
 * Wraps a non-blank message string and parcels it as a single string.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ListingMessage(val message: String) : RootObject {

    init {
        // Runs on every construction, including the one in ListingMessageCreator, so a blank
        // string read from a parcel throws IllegalArgumentException instead of producing a
        // message.
        require(message.isNotBlank()) { "a message should have at least some kind of message" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ListingMessage> = ListingMessageCreator()
    }

    class ListingMessageCreator : Parcelable.Creator<ListingMessage> {
        override fun createFromParcel(parcel: Parcel): ListingMessage {
            return ListingMessage(
                message = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ListingMessage?> {
            return arrayOfNulls(size)
        }
    }
}
