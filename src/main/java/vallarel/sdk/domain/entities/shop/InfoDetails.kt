/*
 * A text with a list of detail strings, parcelled as the text followed by the string list and read
 * back in that same order by Creator.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class InfoDetails(private val text: String, private val details: List<String>) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeStringList(details)
    }

    class Creator : Parcelable.Creator<InfoDetails> {
        /**
         * An empty details list comes back as an empty list, not null.
         */
        override fun createFromParcel(parcel: Parcel): InfoDetails =
            InfoDetails(
                text = parcel.readString()!!,
                details = parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<InfoDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InfoDetails> = Creator()
    }
}
