/*
 * Form reference made of an id, an optional reason id and a reason text. It is written as a long,
 * a presence flag with an optional long, and a string, and the Creator reads the same sequence
 * back.
 */
package vallarel.sdk.domain.entities.helpdesk

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class WebForm(val id: Long, val reasonId: Long?, val reasonValue: String) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            // writeLong cannot encode null, so a 0 flag means there is no reason id and a 1 flag
            // means a long follows.
            if (reasonId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(reasonId)
            }
            writeString(reasonValue)
        }
    }

    class Creator : Parcelable.Creator<WebForm> {
        override fun createFromParcel(parcel: Parcel): WebForm =
                WebForm(
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString()!!
                )

        override fun newArray(size: Int): Array<WebForm?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
