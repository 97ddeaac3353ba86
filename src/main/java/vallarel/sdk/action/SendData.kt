/*
 * Command that carries a WebUrl and a map of payload values across a Parcel. writeToParcel writes
 * the URL first, then the entry count, then each key followed by its value. CREATOR reads them
 * back in that same order into a new HashMap sized to the count. Equality and hash code both
 * depend on url and payload together.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.common.WebUrl

class SendData(
    @JvmField val url: WebUrl,
    @JvmField val payload: HashMap<String?, Any?>,
) : Command() {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendData) return false

        // Neither element is an array, so contentDeepEquals falls back to each element's equals;
        // the payload therefore matches by map equality, not identity.
        return arrayOf(url, payload).contentDeepEquals(arrayOf(other.url, other.payload))
    }

    override fun hashCode(): Int = Objects.hash(url, payload)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        dest.writeInt(payload.size)
        for ((key, value) in payload) {
            dest.writeString(key)
            // writeValue tags each value with its type, so mixed value kinds in one map can be
            // read back; a null key is written as a null string.
            dest.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendData> = object : Parcelable.Creator<SendData> {

            override fun createFromParcel(parcel: Parcel): SendData {
                val url = WebUrl.CREATOR.createFromParcel(parcel)
                val mapSize = parcel.readInt()
                val map = HashMap<String?, Any?>(mapSize)

                for (i in 0 until mapSize) {
                    // Values are rebuilt with SendData's class loader, so any Parcelable values
                    // must be loadable from it.
                    map[parcel.readString()] = parcel.readValue(SendData::class.java.classLoader)
                }
                return SendData(url, map )
            }

            override fun newArray(size: Int): Array<SendData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
